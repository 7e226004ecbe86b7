/*
 * Applies one fixed set of WebSettings to a GameWebView; ProgressWebView calls it from its
 * constructor before anything loads.
 */
package com.valvonex.webview.x5.tools;

import com.tencent.smtt.sdk.WebSettings;
import com.valvonex.webview.x5.GameWebView;

/**
 * The settings every GameWebView of the app uses: JavaScript and DOM storage on, the default
 * HTTP cache, UTF-8, pages fitted to the screen, media playing without a tap (games).
 */
public class WebViewConfigurator {

    public static void configure(GameWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets page scripts call window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_DEFAULT follows the HTTP cache headers instead of forcing network or cache.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // A wide viewport together with overview mode zooms out a page wider than the view so that
        // it fits the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}
