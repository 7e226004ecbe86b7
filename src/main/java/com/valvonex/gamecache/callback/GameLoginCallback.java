/*
 * Called before the login request with the web view, then with either success (URL and landscape
 * flag) or a NetException.
 */
package com.valvonex.gamecache.callback;

import com.in.net.exception.NetException;
import com.valvonex.webview.x5.ProgressWebView;

public interface GameLoginCallback {

    //请求接口前
    void onGameLoginStartRequest(ProgressWebView pwv);

    //登录游戏成功
    void onGameLoginSuccess(ProgressWebView pwv,String url, boolean isHandLandscape);

    //登录游戏失败
    void onGameLoginError(NetException e);

}
