/*
 * Serializable bundle that ForwardTools builds and passes to HybridWebViewActivity.openWebView.
 * Every field except title is fixed by a constructor.
 */
package com.valvonex.hybrid.core.modules.forward;

import java.io.Serializable;

/**
 * What the web screen shows, passed to it as an Intent extra: the url; outside pages (not the
 * app's own) get no JS bridge; the menu and theme indexes into HybridConfig's lists (-1: no menu,
 * the default theme); whether the toolbar is hidden; and whether back may leave the page.
 */
public class WebViewBundleModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private boolean outside;
    private int menu;
    private boolean hideToolbar;
    private int theme;
    private boolean backEnabled;
    /**
     * title is the only field no constructor sets, so it stays null until setTitle is called.
     * ForwardTools copies the model's title, which is null when BridgeCalls got an empty one.
     */
    private String title;

    public WebViewBundleModel(String url, boolean outside, int menu, boolean hideToolbar, int theme) {
        // Short form for the usual case, where back may leave the page.
        this(url, outside, menu, hideToolbar, theme, true);
    }

    /**
     * The full form lets a caller block back from leaving the page.
     */
    public WebViewBundleModel(String url, boolean outside, int menu, boolean hideToolbar, int theme, boolean backEnabled) {
        this.url = url;
        this.outside = outside;
        this.menu = menu;
        this.hideToolbar = hideToolbar;
        this.theme = theme;
        this.backEnabled = backEnabled;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOutside() {
        return outside;
    }

    public int getMenu() {
        return menu;
    }

    public boolean isHideToolbar() {
        return hideToolbar;
    }

    public int getTheme() {
        return theme;
    }

    public boolean isBackEnabled() {
        return backEnabled;
    }

    /**
     * A fixed toolbar title; without one the page's own title is shown.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
