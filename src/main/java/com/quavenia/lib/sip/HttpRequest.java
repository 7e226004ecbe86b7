/*
 * Holds the SDK's static log helpers and a plain request description. Each log method writes three
 * entries under the tag VOIP_SDK: a separator line, the calling location and the message. The
 * instance fields describe one HTTP request that HttpHelper fills in and HttpResult sends.
 * Defaults are GET, an empty body, 10000 for both timeouts and null headers.
 */
package com.quavenia.lib.sip;

import android.util.Log;

import java.util.Map;

public class HttpRequest {

    private String url;
    private String method = "GET";
    private String body = "";
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    /**
     * Null until set; HttpHelper always supplies a map.
     */
    private Map<String, String> headers;

    public static void logDebug(String log) {
        String callerInfo = getCallerInfo();
        Log.d("VOIP_SDK", "----------------------------------------");
        Log.d("VOIP_SDK", callerInfo);
        Log.d("VOIP_SDK", log);
    }

    public static void logInfo(String log) {
        String callerInfo = getCallerInfo();
        Log.i("VOIP_SDK", "----------------------------------------");
        Log.i("VOIP_SDK", callerInfo);
        Log.i("VOIP_SDK", log);
    }

    private static String getCallerInfo() {
        String callerInfo = "";
        // In a fresh Throwable's stack, index 0 is this method, 1 is the log method and 2 is its
        // caller. So the line names the code that called logInfo or another log method, e.g.
        // CallApi.makeCall. It is only right when a log method calls this directly.
        StackTraceElement[] traceElements = new Throwable().getStackTrace();
        if (traceElements != null && traceElements.length > 1) {
            StackTraceElement e = traceElements[2];
            callerInfo = String.format("[%s.%s(): line %d]",
                    e.getClassName(),
                    e.getMethodName(),
                    e.getLineNumber());
        }
        return callerInfo;
    }

    public static void logWarning(Throwable throwable) {
        String callerInfo = getCallerInfo();
        Log.w("VOIP_SDK", "----------------------------------------");
        Log.w("VOIP_SDK", callerInfo);
        // This overload logs the throwable's stack trace.
        Log.w("VOIP_SDK", throwable);
        throwable.getMessage();
    }

    public static void logError(String log) {
        String callerInfo = getCallerInfo();
        Log.e("VOIP_SDK", "----------------------------------------");
        Log.e("VOIP_SDK", callerInfo);
        Log.e("VOIP_SDK", log);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

}
