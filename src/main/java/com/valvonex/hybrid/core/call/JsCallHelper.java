/*
 * Builds a one-line script that calls the page's answer function and runs it on the main thread in
 * the given GameWebView. notifyGestureSwitch uses the same path with a fixed id.
 */
package com.valvonex.hybrid.core.call;

import android.os.Handler;
import android.os.Looper;

import com.valvonex.webview.x5.GameWebView;

import org.json.JSONObject;

/**
 * Calls back into the page. Every answer goes to one page function,
 * window.nativeCallback(requestId, result), both arguments as strings (result is usually JSON).
 */
public class JsCallHelper {

    /** The page function that receives every answer. */
    public static final String JS_CALLBACK = "nativeCallback";

    /** requestId of the gesture-switch notice; its result is "true" or "false". */
    public static final String GESTURE_SWITCH_ID = "gestureSwitch";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void callbackToJs(final GameWebView webView, String result, String requestId) {
        // With no WebView the answer is dropped silently.
        if (webView == null) {
            return;
        }
        // JSONObject.quote turns both values into JS string literals, so quotes or newlines in
        // result cannot break the script, and a null result is sent as "". For example, id 7 and
        // result {"a":1} give window.nativeCallback("7","{\"a\":1}").
        final String script = "window." + JS_CALLBACK + "(" + JSONObject.quote(requestId) + ","
                + JSONObject.quote(result == null ? "" : result) + ")";
        // Bridge calls and net callbacks may come on other threads; the WebView wants the main one.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    public static void notifyGestureSwitch(GameWebView webView, boolean enable) {
        callbackToJs(webView, String.valueOf(enable), GESTURE_SWITCH_ID);
    }
}
