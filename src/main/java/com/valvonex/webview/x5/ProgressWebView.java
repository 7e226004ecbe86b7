/*
 * Wraps a GameWebView in a FrameLayout and lays a 3 dp horizontal ProgressBar over its top edge.
 * The constructor configures the web view through WebViewConfigurator and then installs a
 * WebChromeClient. That client feeds each load-progress callback into setProgress, so the bar
 * shows while a page loads and is gone once progress reaches 100. Callers reach the inner view
 * through getWebView.
 */
package com.valvonex.webview.x5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.valvonex.webview.x5.tools.WebViewConfigurator;

/**
 * A GameWebView with a thin progress bar along its top edge. The bar follows the page's load
 * progress and hides at 100.
 */
public class ProgressWebView extends FrameLayout {

    private GameWebView webView;
    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new GameWebView(context);
        // The settings are applied before the view is added or any client is set, so every page it
        // later loads uses them.
        WebViewConfigurator.configure(webView);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        // 3 dp is converted to pixels and truncated, so at density 2.75 this gives 8 px.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // The bar is added after the web view so it draws on top of it, and Gravity.TOP pins it to
        // the top edge.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        // setWebChromeClient replaces any earlier client, so setting another chrome client through
        // getWebView would stop the bar from updating.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setProgress(newProgress);
            }
        });
    }

    public GameWebView getWebView() {
        return webView;
    }

    /**
     * 0-99 shows the bar at that value, 100 hides it.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // Any value of 100 or more hides the bar; 40, for example, shows it at 40 of 100.
        progressBar.setVisibility(progress < 100 ? VISIBLE : GONE);
    }
}
