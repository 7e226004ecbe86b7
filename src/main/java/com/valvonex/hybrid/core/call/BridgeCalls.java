/*
 * Gives native code static entry points that each build a ForwardModel for a new web screen and
 * hand it to ForwardTools with no source WebView. The shorter overloads fill in a null title and
 * menu -1.
 */
package com.valvonex.hybrid.core.call;

import android.text.TextUtils;

import com.in.net.AppConfig;
import com.valvonex.hybrid.core.modules.forward.ForwardModel;
import com.valvonex.hybrid.core.modules.forward.ForwardTools;

/**
 * Native calls that open a page in a new web screen: inside (the app's own pages) or outside
 * (any url), optionally with a fixed title and a menu (index into HybridConfig's menus, -1: no
 * menu); and a read of the app's cached values (e.g. "domain").
 */
public class BridgeCalls {

    public static void openInside(String url) {
        openInside(url, null, -1);
    }

    public static void openOutside(String url) {
        openOutside(url, null, -1);
    }

    public static void openInsideWithTitle(String url, String title) {
        openInside(url, title, -1);
    }

    public static void openOutsideWithTitle(String url, String title) {
        openOutside(url, title, -1);
    }

    public static void openInside(String url, String title, int menu) {
        // A null WebView means ForwardTools takes the source activity from ActivityStack and never
        // loads into an existing page.
        ForwardTools.inside(null, newPage(url, title, menu));
    }

    public static void openOutside(String url, String title, int menu) {
        ForwardTools.outside(null, newPage(url, title, menu));
    }

    public static String getCacheValue(String key) {
        return AppConfig.getCache(key);
    }

    private static ForwardModel newPage(String url, String title, int menu) {
        ForwardModel forwardModel = new ForwardModel();
        forwardModel.setUrl(url);
        // newView true also keeps ForwardTools from reusing a current WebView, whatever WebView it
        // gets.
        forwardModel.setNewView(true);
        forwardModel.setMenu(menu);
        // An empty title leaves the page's own title in the toolbar.
        if (!TextUtils.isEmpty(title)) {
            forwardModel.setTitle(title);
        }
        return forwardModel;
    }
}
