/*
 * Collects timing statistics and hands them to StatisticsManager, but only when
 * AppContext.getEnvironment() returns 3. Each measurement is a mark/finish pair that shares a key
 * in timestamps: mark stores the start time, and finish reports end minus start and removes the
 * key. init must run first so that the manager is set up and a WebView can capture the uuid that
 * the agqj records carry.
 */
package com.selsavan.app.utils;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import core.AppContext;

import com.valvonex.library.statistics.StatisticsManager;
import com.valvonex.library.statistics.models.T3sAppAgqjBean;
import com.valvonex.library.statistics.models.T3sAppPageBean;
import com.valvonex.webview.x5.GameWebView;
import com.valvonex.webview.x5.tools.WebViewConfigurator;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selsavan.app.helper.UserHelper;

import java.util.concurrent.ConcurrentHashMap;

public class StatisticsTracker {

    private static StatisticsTracker instance;

    public static StatisticsTracker getInstance() {
        if (instance == null) {
            instance = new StatisticsTracker();
        }
        return instance;
    }

    /**
     * Start times keyed by measurement name; a new mark overwrites an unfinished one.
     */
    private ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<>();
    /**
     * Stays "" until the WebView's page navigates to the uuid URL, so agqj records sent before
     * then carry an empty uuid.
     */
    private String uuid = "";

    public void init(Application app) {

        if (isTrackingDisabled()) return;

        StatisticsManager.initialize(app, "A05", UserHelper.INSTANT.getUserName());

        // 获取3s init 的uuid
        GameWebView webView = new GameWebView(app);
        WebViewConfigurator.configure(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (!TextUtils.isEmpty(url) && url.startsWith("http://app/agqj?uuid=")) {
                        Uri uri = Uri.parse(url);
                        // Takes the first uuid parameter. If none is present, get(0) throws and
                        // the catch leaves uuid as it was.
                        uuid = uri.getQueryParameters("uuid").get(0);
                    }
                } catch (Throwable ignored) {
                }
                // The URL still goes to the default handling after the uuid is read.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.loadUrl("file:///android_asset/3s.html");
    }

    public void trackEvent(String name) {
        if (isTrackingDisabled()) return;

        StatisticsManager.startSession(name);
    }

    public void markAppInitStart() {
        if (isTrackingDisabled()) return;

        long start = System.currentTimeMillis();
        timestamps.put("app_init", start);
    }

    public void finishAppInit(int ignoreTime) {
        if (isTrackingDisabled()) return;

        long end = System.currentTimeMillis();
        long start = 0L;
        if (timestamps.containsKey("app_init")) {
            start = timestamps.get("app_init");
        }
        if (start != 0L) {
            // ignoreTime is subtracted from the span: start 1000, end 4000 and ignoreTime 500
            // report 2500. A finish without a prior mark reports nothing, and removing the key
            // stops a second finish from reporting again.
            StatisticsManager.saveInit(end - start - ignoreTime);
            timestamps.remove("app_init");
        }
    }

    public void markPaymentPageLoadStart() {
        if (isTrackingDisabled()) return;

        long start = System.currentTimeMillis();
        timestamps.put("payment_page_load", start);
    }

    public void finishPaymentPageLoad(String url) {
        if (isTrackingDisabled()) return;

        long end = System.currentTimeMillis();
        long start = 0L;
        if (timestamps.containsKey("payment_page_load")) {
            start = timestamps.get("payment_page_load");
        }
        if (start != 0L) {
            StatisticsManager.savePage(new T3sAppPageBean(end - start, "PaymentPageLoad", url));
            timestamps.remove("payment_page_load");
        }
    }

    public void markAgqjEnterStart() {
        if (isTrackingDisabled()) return;

        long start = System.currentTimeMillis();
        timestamps.put("enter_agqj", start);

        T3sAppAgqjBean t3sAppAgqjBean = new T3sAppAgqjBean();
        // Enter records are sent twice: here with only the start time and uuid, and again in
        // finishAgqjEnter with the response time and preload flag added.
        t3sAppAgqjBean.setTime(String.valueOf(start));
        t3sAppAgqjBean.setUuid(uuid);
        StatisticsManager.saveAgqj(t3sAppAgqjBean);
    }

    public void finishAgqjEnter(boolean preload) {
        if (isTrackingDisabled()) return;

        long end = System.currentTimeMillis();
        long start = 0L;
        if (timestamps.containsKey("enter_agqj")) {
            start = timestamps.get("enter_agqj");
        }
        if (start != 0L) {
            T3sAppAgqjBean t3sAppAgqjBean = new T3sAppAgqjBean();
            t3sAppAgqjBean.setTime(String.valueOf(start));
            t3sAppAgqjBean.setRsptime(end - start);
            t3sAppAgqjBean.setPreload(preload);
            t3sAppAgqjBean.setUuid(uuid);
            StatisticsManager.saveAgqj(t3sAppAgqjBean);

            timestamps.remove("enter_agqj");
        }
    }

    private boolean isTrackingDisabled() {
        return AppContext.getEnvironment() != 3;
    }
}
