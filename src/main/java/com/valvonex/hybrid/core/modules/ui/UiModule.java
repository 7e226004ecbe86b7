/*
 * Handles page-script UI requests on the native side: showing or hiding the shared progress dialog
 * and showing a toast. Each answers with an immediate success response for the requestId.
 */
package com.valvonex.hybrid.core.modules.ui;

import app.watcher.ActivityStack;

import json.JsonUtil;

import toast.ToastUtil;
import com.valvonex.hybrid.core.bridge.BridgeDispatcher;
import com.valvonex.webview.x5.GameWebView;
import dialog.ProgressDialogUtils;

public class UiModule {

    public static String loading(final String requestId, String params, final GameWebView webView) {
        LoadingModel loadingModel = JsonUtil.fromJson(params, LoadingModel.class);
        if (loadingModel == null) {
            return null;
        }
        // Only "show" and "hide" act. Any other type still returns success and leaves the dialog
        // unchanged.
        if (loadingModel.getType().equals("show")) {
            ProgressDialogUtils.show(ActivityStack.getTopActivity());
        } else if (loadingModel.getType().equals("hide")) {
            ProgressDialogUtils.dismiss();
        }
        return BridgeDispatcher.buildResponse(requestId, true, "");
    }

    public static String toast(final String requestId, String data, final GameWebView webView) {
        // The raw data string is the toast text; unlike loading, it is not parsed as JSON.
        ToastUtil.show(data);
        return BridgeDispatcher.buildResponse(requestId, true, "");
    }
}
