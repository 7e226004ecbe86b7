/*
 * Loads the survey URL from the stored connect response into a web view under the evaluation
 * title; EvaluateWebBackListener handles the action bar's back.
 */
package com.lornetec.live800lib.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.ui.view.actionbar.ActionbarView;
import com.lornetec.live800lib.util.MResource;

/**
 * The server's evaluation survey (getInfo's content.url) in a web view.
 */
public class EvaluateWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "liv_activity_evaluate_web"));
        ActionbarView actionbar = (ActionbarView) findViewById(MResource.getIdByName(this, "id", "liv_actionbar"));
        actionbar.setTitle(getString(MResource.getIdByName(this, "string", "liv_evaluate_title")));
        actionbar.setBackListener(new EvaluateWebBackListener(this));
        WebView webView = (WebView) findViewById(MResource.getIdByName(this, "id", "liv_webview"));
        // The survey page runs scripts, so JavaScript is switched on.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links that the page follows load inside this view instead of
        // being handed off to a browser.
        webView.setWebViewClient(new WebViewClient());
        // Until a connect response is stored, the view stays blank.
        if (LIVChaterData.getInstance().getLIVConnectResponse() != null) {
            webView.loadUrl(LIVChaterData.getInstance().getLIVConnectResponse().getContent().getUrl());
        }
    }
}
