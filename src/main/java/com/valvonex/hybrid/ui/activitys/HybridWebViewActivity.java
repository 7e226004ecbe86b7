/*
 * Shows one web page in a GameWebView inside a data-binding activity. initExtras reads the
 * WebViewBundleModel from the intent, and initPage then builds the toolbar and theme, configures
 * the web view, attaches the bridge for the app's own pages, and loads the URL with login headers
 * when the host matches. PageClient sends each link the page follows to a native screen through
 * ForwardTools, to a new bridge-less web screen for foreign hosts, or back to the view to load.
 * Menu clicks go to the page through JsCallHelper, back presses walk the web history first, and
 * onDestroy detaches and destroys the view.
 */
package com.valvonex.hybrid.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import app.config.HybridConfig;
import app.databinding.HybridActivityWebviewBindingImpl;
import app.watcher.ActivityStack;
import core.AppContext;

import com.in.net.domain.DomainUtils;
import com.lansabex.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valvonex.hybrid.core.bridge.BridgeDispatcher;
import com.valvonex.hybrid.core.call.JsCallHelper;
import com.valvonex.hybrid.core.config.menu.MenuModel;
import com.valvonex.hybrid.core.config.theme.Themes;
import com.valvonex.hybrid.core.modules.forward.ForwardTools;
import com.valvonex.hybrid.core.modules.forward.WebViewBundleModel;
import com.valvonex.webview.x5.GameWebView;
import com.valvonex.webview.x5.tools.WebViewConfigurator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The web screen: shows the page of its WebViewBundleModel in a GameWebView with HybridConfig's
 * theme and menu. The app's own pages get the JS bridge, and their links to paths in
 * HybridConfig's forward map open the native screens instead.
 */
public class HybridWebViewActivity extends UIActivity<HybridActivityWebviewBindingImpl> {

    /**
     * Key under which openWebView stores the serializable model; initExtras reads it back under
     * the same key.
     */
    public static final String EXTRA_BUNDLE = "webViewBundle";

    /** requestId of a menu click sent to the page; its result is the item's id name. */
    public static final String MENU_REQUEST_ID = "menu";

    /**
     * Created in initPage and set to null in onDestroy, so code that runs after destruction finds
     * null here.
     */
    protected GameWebView webView;
    /**
     * Never null after initExtras, because a missing extra is replaced by an empty model.
     */
    protected WebViewBundleModel bundleModel;

    /**
     * Opens the app's web screen (HybridConfig's) on the model. newTask (a notification tap)
     * starts it from the application in a new task; otherwise from the top activity.
     */
    public static void openWebView(WebViewBundleModel model, boolean newTask) {
        Activity top = ActivityStack.getTopActivity();
        // The application context is used when newTask is set or when ActivityStack returns no top
        // activity.
        Context context = newTask || top == null ? AppContext.getContext() : top;
        Intent intent = new Intent(context, HybridConfig.webViewActivity());
        intent.putExtra(EXTRA_BUNDLE, model);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK and startActivity fails without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hybrid_activity_webview;
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        bundleModel = (WebViewBundleModel) getIntent().getSerializableExtra(EXTRA_BUNDLE);
        if (bundleModel == null) {
            // With this fallback model the rest of the activity never has to check bundleModel for
            // null; its URL is empty.
            bundleModel = new WebViewBundleModel("", false, -1, false, -1);
        }
    }

    @Override
    protected void initPage() {
        // setupToolbar reads bundleModel, so it relies on UIActivity calling initExtras before
        // initPage.
        setupToolbar();
        webView = new GameWebView(this);
        // The view is built in code and fills webContainer; onDestroy removes it from that same
        // container.
        binding.webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Configured before the clients are set and before loadUrl, so the settings already apply
        // to the first request.
        WebViewConfigurator.configure(webView);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new PageChromeClient());
        // Only the app's own pages may call native code.
        if (!bundleModel.isOutside()) {
            webView.addJavascriptInterface(new BridgeDispatcher(webView), BridgeDispatcher.JS_INTERFACE_NAME);
        }
        // The user headers go only with this first load. Later navigations that PageClient lets
        // through are loaded by the view without them.
        webView.loadUrl(bundleModel.getUrl(), userHeaders(bundleModel.getUrl()));
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            // The title is drawn by tvTitle, so the action bar's own title is turned off to keep
            // it from showing twice.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Toolbar navigation goes through onBackPressed, so it follows isBackEnabled and the web
        // history just like the back key.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.toolbar.setVisibility(bundleModel.isHideToolbar() ? View.GONE : View.VISIBLE);
        // An empty title here lets onReceivedTitle fill it in later with the page's own title.
        binding.tvTitle.setText(bundleModel.getTitle() == null ? "" : bundleModel.getTitle());
        applyTheme(pickTheme(HybridConfig.themes(), bundleModel.getTheme()));
        // titleBarView is passed to ImmersionBar as the status bar's view; applyTheme has already
        // set its background.
        immersionBar.statusBarView(binding.titleBarView).init();
    }

    // The theme at the index, else the one marked default.
    private Themes pickTheme(List<Themes> themes, int index) {
        if (themes == null) {
            return null;
        }
        // Example with three themes: index 1 returns the second one, while -1 or 3 falls through
        // to the first theme marked default. If no theme is marked default, the result is null and
        // applyTheme does nothing.
        if (index >= 0 && index < themes.size()) {
            return themes.get(index);
        }
        for (Themes theme : themes) {
            if (theme.isDefault()) {
                return theme;
            }
        }
        return null;
    }

    private void applyTheme(Themes theme) {
        // With no theme the layout's own styling stays.
        if (theme == null) {
            return;
        }
        // Each attribute is applied only when it is set: a null drawable or a 0 colour or icon
        // leaves the layout's value.
        if (theme.getToolbarBackground() != null) {
            binding.toolbar.setBackground(theme.getToolbarBackground());
        }
        if (theme.getStatusBarBackground() != null) {
            binding.titleBarView.setBackground(theme.getStatusBarBackground());
        }
        if (theme.getTitleTextColor() != 0) {
            binding.tvTitle.setTextColor(theme.getTitleTextColor());
        }
        // Window.setNavigationBarColor exists only from API 21, so older devices skip it.
        if (theme.getNavigationBarColor() != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(theme.getNavigationBarColor());
        }
        // navigationIcon takes precedence over backIcon; when both are 0 the toolbar keeps its
        // icon.
        int icon = theme.getNavigationIcon() != 0 ? theme.getNavigationIcon() : theme.getBackIcon();
        if (icon != 0) {
            binding.toolbar.setNavigationIcon(icon);
        }
    }

    /**
     * The user's token, id, login name and level, for pages on HybridConfig's header hosts while
     * logged in.
     */
    private Map<String, String> userHeaders(String url) {
        Map<String, String> headers = new HashMap<>();
        String host = Uri.parse(url).getHost();
        // A relative URL has no host, and a missing token means nobody is logged in; either way
        // the load is sent with no extra headers.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(HybridConfig.userToken())) {
            return headers;
        }
        for (String headerHost : HybridConfig.headerHosts()) {
            // A configured entry may be a bare host or a full URL: a bare host is compared
            // directly, and a full URL is compared through its parsed host.
            if (!TextUtils.isEmpty(headerHost) && (host.equals(headerHost) || host.equals(Uri.parse(headerHost).getHost()))) {
                headers.put("user_token", HybridConfig.userToken());
                headers.put("customer_id", HybridConfig.userId());
                headers.put("login_name", HybridConfig.loginName());
                headers.put("customer_level", HybridConfig.userLevel());
                // The first matching entry is enough, because the four headers are the same
                // whichever entry matches.
                break;
            }
        }
        return headers;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        List<MenuModel> menus = HybridConfig.menus();
        int index = bundleModel.getMenu();
        // bundleModel.getMenu picks one MenuModel. A negative or out-of-range index, or a model
        // without items, leaves the menu empty; otherwise each item inflates its own menu resource
        // into the same menu.
        if (menus != null && index >= 0 && index < menus.size() && menus.get(index).getMenuItems() != null) {
            for (MenuModel.MenuItemModel item : menus.get(index).getMenuItems()) {
                getMenuInflater().inflate(item.getMenuId(), menu);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The page decides what a menu item does.
        JsCallHelper.callbackToJs(webView, getResources().getResourceEntryName(item.getItemId()), MENU_REQUEST_ID);
        // Returning true marks the click as handled, so the default handling of the item does not
        // run.
        return true;
    }

    @Override
    public void onBackPressed() {
        // When back is disabled, both the back key and the toolbar arrow do nothing.
        if (!bundleModel.isBackEnabled()) {
            return;
        }
        // The view's own history is used up first; the activity closes only when the view cannot
        // go back.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is taken out of the layout before destroy() tears it down.
            binding.webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Outside pages always navigate inside this view, with no forwarding and no new
            // screens.
            if (bundleModel.isOutside()) {
                return false;
            }
            // A path the app has a native screen for opens that screen instead of the page.
            if (ForwardTools.forward(HybridWebViewActivity.this, url)) {
                return true;
            }
            // Another site opens in a web screen without the bridge, as ForwardTools.outside does.
            if (URLUtil.isNetworkUrl(url) && !isAppHost(url)) {
                // The new screen starts from the top activity in the same task and opens above
                // this one.
                openWebView(new WebViewBundleModel(url, true, -1, false, -1), false);
                return true;
            }
            // Relative URLs, non-network schemes and the app's own hosts load in this view.
            return false;
        }
    }

    // The start page's host, the checked domain's or one of HybridConfig's header hosts.
    private boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        // A URL without a host is never treated as the app's, so it falls back to loading in
        // place.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (host.equals(Uri.parse(bundleModel.getUrl()).getHost()) || DomainUtils.isSameHostAsDomain(url)) {
            return true;
        }
        // Entries are matched by the same bare-or-parsed host rule as in userHeaders.
        for (String headerHost : HybridConfig.headerHosts()) {
            if (!TextUtils.isEmpty(headerHost) && (host.equals(headerHost) || host.equals(Uri.parse(headerHost).getHost()))) {
                return true;
            }
        }
        return false;
    }

    private class PageChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            binding.progressbar.setProgress(progress);
            // Progress runs from 0 to 100. The bar hides at 100 and shows again when the next load
            // reports less.
            binding.progressbar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A fixed title stays; otherwise the page's own title is shown.
            if (TextUtils.isEmpty(bundleModel.getTitle())) {
                binding.tvTitle.setText(title);
            }
        }
    }
}
