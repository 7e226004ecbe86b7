package com.valvonex.hybrid.core.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.config.HybridConfig;
import gesturelock.GestureManager;
import json.JsonUtil;

import com.valvonex.hybrid.core.modules.forward.ForwardModel;
import com.valvonex.hybrid.core.modules.forward.ForwardTools;
import com.valvonex.hybrid.core.modules.net.NetModule;
import com.valvonex.hybrid.core.modules.ui.UiModule;
import com.valvonex.utils.AppLogger;
import com.valvonex.webview.x5.GameWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The JS bridge. The web screen adds one per page under JS_INTERFACE_NAME, and the page calls
 * NativeBridge.call('{"module":"net","method":"invoke","requestId":"7","params":{...}}').
 * The call is answered at once with buildResponse; a module's later answer goes to the page
 * through JsCallHelper (window.nativeCallback(requestId, result)).
 * Modules: "net" (invoke), "ui" (loading, toast), "forward" (inside, outside: params a
 * ForwardModel), "gesture" (validate; switch: params "true"/"false"), and the modules the app
 * registers (e.g. "backForward"), whose methods take (requestId, params, GameWebView).
 */
public class BridgeDispatcher {

    /** The name the page calls the bridge by. */
    public static final String JS_INTERFACE_NAME = "NativeBridge";

    private static final Map<String, Object> MODULES = new HashMap<>();

    static {
        MODULES.put("net", new NetModule());
        MODULES.put("ui", new UiModule());
    }

    private final GameWebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeDispatcher(GameWebView webView) {
        this.webView = webView;
    }

    public static void registerModule(String name, Object module) {
        MODULES.put(name, module);
    }

    public static BridgeParamsHandler getParamsHandler() {
        return HybridConfig.getInstance();
    }

    public static String buildResponse(String requestId, boolean success, String data) {
        JSONObject response = new JSONObject();
        try {
            response.put("requestId", requestId);
            response.put("status", success);
            response.put("data", data);
        } catch (JSONException ignored) {
        }
        return response.toString();
    }

    @JavascriptInterface
    public String call(String message) {
        final String module;
        final String method;
        final String requestId;
        final String params;
        try {
            JSONObject json = new JSONObject(message);
            module = json.optString("module");
            method = json.optString("method");
            requestId = json.optString("requestId");
            // params may come as a JSON object or as a string; modules get it as a string.
            Object value = json.opt("params");
            params = value == null || value == JSONObject.NULL ? "" : value.toString();
        } catch (JSONException e) {
            return buildResponse("", false, "bad call: " + message);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return dispatch(module, method, requestId, params);
        }
        // Pages call on the WebView's bridge thread; modules show dialogs and open screens, so the
        // call runs on the main thread and its answer is waited for.
        FutureTask<String> task = new FutureTask<>(() -> dispatch(module, method, requestId, params));
        mainHandler.post(task);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            return buildResponse(requestId, false, String.valueOf(e));
        }
    }

    private String dispatch(String module, String method, String requestId, String params) {
        if ("forward".equals(module) && ("inside".equals(method) || "outside".equals(method))) {
            ForwardModel model = JsonUtil.fromJson(params, ForwardModel.class);
            if ("inside".equals(method)) {
                ForwardTools.inside(webView, model);
            } else {
                ForwardTools.outside(webView, model);
            }
            return buildResponse(requestId, true, "");
        }
        if ("gesture".equals(module) && ("validate".equals(method) || "switch".equals(method))) {
            if ("switch".equals(method)) {
                GestureManager.handleGestureSwitch(webView, Boolean.parseBoolean(params));
            } else {
                GestureManager.showValidationForWebView(webView);
            }
            return buildResponse(requestId, true, "");
        }
        Object target = MODULES.get(module);
        if (target == null) {
            return buildResponse(requestId, false, "no module " + module + "." + method);
        }
        try {
            Method handler = target.getClass().getMethod(method, String.class, String.class, GameWebView.class);
            Object result = handler.invoke(target, requestId, params, webView);
            if (handler.getReturnType() == void.class) {
                return buildResponse(requestId, true, "");
            }
            // NetModule and UiModule give null for params they cannot read.
            return result != null ? String.valueOf(result) : buildResponse(requestId, false, "bad params");
        } catch (NoSuchMethodException e) {
            return buildResponse(requestId, false, "no method " + module + "." + method);
        } catch (Exception e) {
            AppLogger.error("bridge " + module + "." + method + " failed: " + e);
            return buildResponse(requestId, false, String.valueOf(e.getCause() != null ? e.getCause() : e));
        }
    }
}
