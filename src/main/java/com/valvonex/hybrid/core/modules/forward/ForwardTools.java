/*
 * Routes page-open requests. open checks the model, makes inside urls absolute and tries the
 * forward map. Otherwise it either loads the url into the calling WebView or starts
 * HybridWebViewActivity with a WebViewBundleModel. The source activity is the WebView's own
 * context when that is an Activity, else the top of ActivityStack. forward is public and works on
 * its own with any activity or null.
 */
package com.valvonex.hybrid.core.modules.forward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.config.HybridConfig;
import app.watcher.ActivityStack;
import core.AppContext;

import com.in.net.domain.DomainUtils;
import com.valvonex.hybrid.core.config.forward.ForwardMapModel;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;
import com.valvonex.webview.x5.GameWebView;

import java.util.Map;

/**
 * Opens pages: inside (the app's own pages: a relative url goes on the domain, a path in
 * HybridConfig's forward map opens its native screen instead) and outside (any url as given, in
 * a web screen without the JS bridge).
 */
public class ForwardTools {

    public static void inside(GameWebView webView, ForwardModel model) {
        open(webView, model, false);
    }

    public static void outside(GameWebView webView, ForwardModel model) {
        open(webView, model, true);
    }

    private static void open(GameWebView webView, ForwardModel model, boolean outside) {
        // A missing model or an empty url opens nothing and reports nothing.
        if (model == null || TextUtils.isEmpty(model.getUrl())) {
            return;
        }
        String url = outside ? model.getUrl() : toAbsolute(model.getUrl());
        Activity from = webView != null && webView.getContext() instanceof Activity
                ? (Activity) webView.getContext() : ActivityStack.getTopActivity();
        // Outside urls never go through the forward map, so they always open as web pages.
        if (!outside && forward(from, url)) {
            return;
        }
        // An inside page asked for by a page without a new view replaces that page.
        if (webView != null && !outside && !model.isNewView()) {
            webView.loadUrl(url);
            return;
        }
        // New screens get a visible toolbar and theme -1, and the five-argument constructor sets
        // backEnabled to true.
        WebViewBundleModel bundleModel = new WebViewBundleModel(url, outside, model.getMenu(), false, -1);
        bundleModel.setTitle(model.getTitle());
        HybridWebViewActivity.openWebView(bundleModel, false);
    }

    /**
     * Opens the native screen HybridConfig maps the url's path to (e.g. "common/login.htm"), when
     * its condition holds. Returns false when no rule applies.
     */
    public static boolean forward(Activity from, String url) {
        Map<String, ForwardMapModel> forwardMap = HybridConfig.forwardMap();
        if (forwardMap == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        ForwardMapModel rule = forwardMap.get(path.startsWith("/") ? path.substring(1) : path);
        if (rule == null || rule.getTargetActivity() == null) {
            return false;
        }
        if (rule.getCondition() != null && !rule.getCondition().isSatisfied()) {
            return false;
        }
        Context context = from != null ? from : AppContext.getContext();
        Intent intent = new Intent(context, rule.getTargetActivity());
        if (rule.getExtras() != null) {
            intent.putExtras(rule.getExtras());
        }
        // With an activity, the request code comes back to that activity. Without one, starting
        // from the application context needs FLAG_ACTIVITY_NEW_TASK, and no result is delivered.
        if (from != null) {
            from.startActivityForResult(intent, rule.getRequestCode());
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    // A relative url is put on the checked domain; absolute ones stay as given.
    private static String toAbsolute(String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            return url;
        }
        String domain = DomainUtils.getDomain();
        // If DomainUtils has no domain yet, the relative url passes through unchanged instead of
        // going to buildUrl.
        return TextUtils.isEmpty(domain) ? url : DomainUtils.buildUrl(url);
    }
}
