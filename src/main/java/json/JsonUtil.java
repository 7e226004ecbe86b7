/*
 * Parses and writes JSON through one shared Gson instance; Gson is thread-safe, so it can be
 * shared.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * JSON conversion with one Gson, set up as AppUtils.GSON is.
 */
public class JsonUtil {

    /**
     * serializeNulls writes null fields as "name":null instead of leaving them out.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * This overload is for generic targets such as a list type, which a Class cannot express.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
