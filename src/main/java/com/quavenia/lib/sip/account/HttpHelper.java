/*
 * Turns a URL, header map, body and method into an HttpRequest and sends it with HttpResult: over
 * sendHttps when the URL starts with https, and through send otherwise.
 */
package com.quavenia.lib.sip.account;

import android.util.Log;

import com.quavenia.lib.sip.HttpRequest;
import com.quavenia.lib.sip.SdkVersion;
import com.quavenia.lib.sip.util.http.HttpResult;

import java.util.HashMap;
import java.util.Map;

class HttpHelper {
    public static HttpResult sendRequest(String url, Map<String, String> header, String body, String method) {

        HttpRequest httpRequest = new HttpRequest();

        //get Timeout from header
        int timeout = 30000;
        if (header != null) {
            // A jxtimeout entry overrides the 30000 connect timeout and is removed before sending;
            // a non-numeric value throws NumberFormatException. The caller's map is changed in
            // place.
            String custTimout = header.get("jxtimeout");
            if (custTimout != null) {
                timeout = Integer.parseInt(custTimout);
                header.remove("jxtimeout");
            }
        }

        //set Timeout
        httpRequest.setConnectTimeout(timeout);
        httpRequest.setReadTimeout(20000);

        //set url
        httpRequest.setUrl(url);
        httpRequest.setMethod(method);
        if (header == null) {
            header = new HashMap<>();
        }
        StringBuffer userAgent = new StringBuffer().append("Voip-SDK(Android) ").append(SdkVersion.version);
        // Overwrites any caller User-Agent, giving e.g. "Voip-SDK(Android) 0.1".
        header.put("User-Agent", userAgent.toString());
        httpRequest.setHeaders(header);

        Log.d("HTTP", method + " url: " + url);
        // set body
        switch (method) {
            case "GET":
                break;
            case "PUT":
            case "POST":
                if (body != null) {
                    httpRequest.setBody(body);
                } else {
                    httpRequest.setBody("");
                }
                break;
        }

        //do https request
        if (url != null && url.startsWith("https")) {
            return HttpResult.sendHttps(httpRequest);
        }

        //do http request
        return HttpResult.send(httpRequest);
    }

}
