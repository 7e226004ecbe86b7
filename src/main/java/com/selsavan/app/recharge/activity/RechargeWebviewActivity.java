/*
 * startPay packs the title, menu flag and URL into extras. initExtras reads them into fields
 * before super.initExtras runs. initPage registers with EventBus and installs a WebViewClient that
 * reports each finished page load to StatisticsTracker. It then marks the load start and loads the
 * URL. A RECHARGE_PAGE_FINISH event finishes the screen, and onDestroy unregisters.
 */
package com.selsavan.app.recharge.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.utils.EventNames;
import com.selsavan.app.utils.StatisticsTracker;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.databinding2.RechargeWebviewBinding;

/**
 * The payment page of an online deposit, opened by RechargePaymentManager.startPayment with the
 * URL it builds. It closes with the deposit screen when the result dialog's "完成" is tapped.
 */
public class RechargeWebviewActivity extends CommonActivity<RechargeWebviewBinding> {

    /**
     * The keys are private, so only startPay builds an intent this screen can read.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SHOW_MENU = "show_menu";
    private static final String EXTRA_URL = "url";

    private String title;
    private boolean showMenu;
    private String url;

    /**
     * showMenu: whether the toolbar offers the customer-service menu. A context that is not an
     * Activity starts the page in a new task.
     */
    public static void startPay(Context context, String title, boolean showMenu, String url) {
        Intent intent = new Intent(context, RechargeWebviewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_MENU, showMenu);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_webview;
    }

    @Override
    protected void initExtras() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // Defaults to true when the extra is missing, so the menu shows unless turned off.
        showMenu = getIntent().getBooleanExtra(EXTRA_SHOW_MENU, true);
        url = getIntent().getStringExtra(EXTRA_URL);
        super.initExtras();
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    public boolean isShowMenu() {
        return showMenu;
    }

    @Override
    protected void initPage() {
        EventBus.getDefault().register(this);
        // The client is set before loadUrl so the first page's finish is reported too. Every
        // finished load, redirects included, reports its own URL.
        binding.webView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                super.onPageFinished(view, loadedUrl);
                StatisticsTracker.getInstance().finishPaymentPageLoad(loadedUrl);
            }
        });
        // The start is marked just before loading, so the timing covers this load only.
        StatisticsTracker.getInstance().markPaymentPageLoadStart();
        binding.webView.getWebView().loadUrl(url);
    }

    @Subscriber(tag = EventNames.RECHARGE_PAGE_FINISH)
    private void onRechargeFinished(String event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
