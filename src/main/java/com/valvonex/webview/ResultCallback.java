package com.valvonex.webview;

/**
 * Receives a single string result.
 */
public interface ResultCallback {
    /**
     * 结果回调
     *
     * @param result 结果
     */
    void onResult(String result);
}
