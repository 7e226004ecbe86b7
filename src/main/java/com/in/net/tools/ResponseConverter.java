/*
 * convertResponse reads the whole body once as a string, parses it as a JSON object, then returns
 * the payload or throws.
 */
package com.in.net.tools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.in.net.exception.HandleException;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unwraps the server's envelope {"status": bool, "code": int, "message": text, "data": payload}.
 * status true gives data converted to the type (for String: a string's value, else the JSON
 * text); status false throws a HandleException.ServerException with code and message.
 */
public class ResponseConverter<T> {

    private final Type type;

    public ResponseConverter(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // A body that is not a JSON object throws JsonParseException / IllegalStateException.
        JsonObject envelope = JsonParser.parseString(body.string()).getAsJsonObject();
        // A missing status is treated as failure, like status false.
        if (!envelope.has("status") || !envelope.get("status").getAsBoolean()) {
            // ServerException is an inner class, so it needs an enclosing HandleException
            // instance.
            HandleException.ServerException e = new HandleException().new ServerException();
            // Missing or null code gives 0 and message "": e.g. {"status":false} throws code 0
            // with an empty message.
            e.code = envelope.has("code") && !envelope.get("code").isJsonNull() ? envelope.get("code").getAsInt() : 0;
            e.message = envelope.has("message") && !envelope.get("message").isJsonNull() ? envelope.get("message").getAsString() : "";
            throw e;
        }
        JsonElement data = envelope.get("data");
        // Success with absent or null data returns null, as with no body.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (type == String.class) {
            // e.g. data "abc" gives abc without quotes, data {"a":1} gives the text {"a":1}.
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return new Gson().fromJson(data, type);
    }
}
