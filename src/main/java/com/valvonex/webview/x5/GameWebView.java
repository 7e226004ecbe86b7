/*
 * Plain subclass of the Tencent SDK WebView that adds only the two standard view constructors.
 */
package com.valvonex.webview.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's X5 WebView: hybrid pages, the cached game and the statistics page load in it, and the
 * JS bridge is added to it. Settings come from WebViewConfigurator.
 */
public class GameWebView extends WebView {

    public GameWebView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout file.
     */
    public GameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
