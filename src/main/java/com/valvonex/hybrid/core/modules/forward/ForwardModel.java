/*
 * Mutable bean that BridgeCalls fills and ForwardTools reads to decide how a page is opened. It
 * implements Serializable.
 */
package com.valvonex.hybrid.core.modules.forward;

import java.io.Serializable;

/**
 * A request to open a page: its url, an optional title, whether it opens in a new web screen,
 * and the index of its menu in HybridConfig's menus (-1: no menu).
 */
public class ForwardModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String title;
    private boolean newView;
    /**
     * Starts at -1, so a model built without setMenu opens with no menu. newView starts false,
     * which lets ForwardTools load an inside url into the calling WebView.
     */
    private int menu = -1;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNewView() {
        return newView;
    }

    public void setNewView(boolean newView) {
        this.newView = newView;
    }

    public int getMenu() {
        return menu;
    }

    public void setMenu(int menu) {
        this.menu = menu;
    }
}
