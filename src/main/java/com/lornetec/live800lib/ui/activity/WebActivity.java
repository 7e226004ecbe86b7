/*
 * Opens the URL in the "path" extra in a WebView with JavaScript enabled. The back, close and
 * reload buttons each get a listener object that is given this activity, and the WebView is kept
 * in the mWebView field.
 */
package com.lornetec.live800lib.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornetec.live800lib.util.MResource;

/**
 * A link of the chat (extra "path") in a web view, with back, close and reload.
 */
public class WebActivity extends BaseActivity {

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "liv_activity_web"));
        mWebView = (WebView) findViewById(MResource.getIdByName(this, "id", "liv_webview"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing links to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        findViewById(MResource.getIdByName(this, "id", "liv_back_iv")).setOnClickListener(new WebBackClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "liv_close_iv")).setOnClickListener(new WebCloseClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "liv_reload_iv")).setOnClickListener(new WebReloadClickListener(this));
        mWebView.loadUrl(getIntent().getStringExtra("path"));
    }
}
