/*
 * Container that creates one ProgressWebView from the given context at construction;
 * getProgressWebView returns that same instance every time.
 */
package com.valvonex.gamecache.manager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valvonex.webview.x5.ProgressWebView;

/**
 * Root view of a cached game: the ProgressWebView the game runs in, filling the view. GameWebClient
 * lays its reconnect view over it.
 */
public class GameContentView extends RelativeLayout {

    private ProgressWebView progressWebView;

    public GameContentView(Context context) {
        super(context);
        progressWebView = new ProgressWebView(context);
        // MATCH_PARENT in both directions makes the web view cover the whole container.
        addView(progressWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ProgressWebView getProgressWebView() {
        return progressWebView;
    }
}
