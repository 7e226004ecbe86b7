/*
 * Drives a game page's web view and swaps it with one reconnect/closed overlay inside a
 * GameContentView. Main-frame load errors, and below API 23 any error from the legacy callback,
 * set noError false and show the overlay; onPageFinished then keeps the overlay or hides it
 * depending on that flag, so errors must be recorded before the page finishes.
 * shouldOverrideUrlLoading turns fixed localhost URLs, "/forwardPage.do" links carrying a method
 * parameter and links to configured hosts into listener events, manager state or app actions
 * instead of navigations. The reconnect button restarts the launcher and hides the overlay.
 */
package com.valvonex.gamecache.manager;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.databinding.HybridLayoutReconnectViewBinding;

import app.config.AppSettings;

import app.watcher.ActivityStack;

import core.AppContext;

import listener.GameCallbackHolder;

import cache.CacheWebViewClient;

import com.lansabex.R;
import com.valvonex.gamecache.callback.AGQJState;
import com.valvonex.gamecache.callback.GameInvokeType;
import com.valvonex.gamecache.callback.GameValueFilter;
import com.valvonex.utils.AppLogger;
import com.in.net.AppConfig;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

@NBSInstrumented
public class GameWebClient extends CacheWebViewClient implements View.OnClickListener {

    /**
     * Restarted by the reconnect button through start(topActivity, null).
     */
    private BaseGameCacheManager launcher;
    /**
     * Last error text; cleared to an empty string by hideGameView and reused by onPageFinished
     * while noError is false.
     */
    private String errorMessage;
    /**
     * Only the exact value "AG(AGQJ)" makes showDisconnected and showGameClosed notify the state
     * listener and update AGQJCacheWebViewManager.
     */
    private String platform;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Optional URL filter; a URL it accepts returns false at once from shouldOverrideUrlLoading,
     * skipping all special handling.
     */
    private GameValueFilter callback;
    /**
     * 错误视图
     */
    private HybridLayoutReconnectViewBinding reconnectBinding;
    /**
     * 游戏容器根视图
     */
    private GameContentView contentView;
    /**
     * False from an error until the next hideGameView; decides whether onPageFinished keeps the
     * overlay up.
     */
    private boolean noError = true;
    /**
     * Bound to the constructing thread's looper; checkGameForeground posts its delayed checks
     * here.
     */
    private Handler handler = new Handler();

    /**
     * The overlay is inflated once and reused for every show and hide.
     */
    public GameWebClient(GameContentView ret, BaseGameCacheManager launcher, String platform) {
        super(ret.getProgressWebView());
        this.launcher = launcher;
        this.contentView = ret;
        this.platform = platform;
        // Inflated with no parent and not attached, so it only enters the layout through
        // showDisconnected or showGameClosed.
        reconnectBinding = DataBindingUtil.inflate(LayoutInflater.from(AppContext.getContext()), R.layout.hybrid_layout_reconnect_view, null, false);
        // This client is the listener, so reconnect clicks reach onClick.
        reconnectBinding.reconnectButton.setOnClickListener(this);
        // 重连视图充满父视图
        layoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onReceivedError(WebView webView, int errCode, String description, String url) {
        super.onReceivedError(webView, errCode, description, url);
        AppLogger.debug("页面加载错误：111:::" + description + "::::" + url);
        // On API 23 and above this legacy callback only logs, leaving errors to the
        // WebResourceRequest overload, which filters by main frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        errorMessage = "错误码：" + errCode + ",信息：" + description;
        showDisconnected(errorMessage);
        noError = false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        AppLogger.debug("shouldInterceptRequest1：" + s);
        return super.shouldInterceptRequest(webView, s);
    }

    /**
     * 移除重连视图
     */
    private void removeReconnectView() {
        // Detaching from any current parent first avoids the exception addView throws for a view
        // that already has one.
        ViewParent parent = reconnectBinding.getRoot().getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(reconnectBinding.getRoot());
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        AppLogger.debug("页面加载错误：222:::" + webResourceError.getDescription() + ":::" + webResourceRequest.getUrl());
        // Subresource failures such as images or scripts are only logged; only the main page shows
        // the overlay.
        if (webResourceRequest.isForMainFrame()) {
            errorMessage = "错误码：" + webResourceError.getErrorCode() + ",信息：" + webResourceError.getDescription();
            showDisconnected(errorMessage);
            noError = false;
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // HTTP status errors are only logged; they neither clear noError nor show the overlay.
        AppLogger.debug("页面加载错误：333:::" + webResourceRequest.getUrl() + ":::" + webResourceResponse.getStatusCode());
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }


    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        AppLogger.debug("页面加载完成：" + url);
        // The local error page loaded for disconnect.html finishes here and shows the overlay
        // again with the stored errorMessage, whatever noError says.
        if (url.contains("gameerror.html")) {
            showDisconnected(errorMessage);
            return;
        }

        // For example, a main-frame error followed by onPageFinished keeps the overlay; a clean
        // load hides it and restores the web view.
        if (!noError) {
            showDisconnected(errorMessage);
        } else {
            hideGameView();
        }
    }

    public void setCallback(GameValueFilter callback) {
        this.callback = callback;
    }

    /**
     * 显示错误信息
     */
    public void showError(String msg) {
        // Setting the flag and text first means a later onPageFinished keeps the overlay with the
        // same message.
        this.noError = false;
        errorMessage = msg;
        showDisconnected(msg);
    }


    /**
     * 显示错误界面
     */
    public void showDisconnected(String errMsg) {
        // Removing then re-adding puts the overlay last in contentView so it draws above the web
        // view, and never adds it twice.
        removeReconnectView();
        contentView.addView(reconnectBinding.getRoot(), layoutParams);
        reconnectBinding.getRoot().setVisibility(View.VISIBLE);
        reconnectBinding.errorText.setText(errMsg);
        reconnectBinding.reconnectButton.setVisibility(View.VISIBLE);
        reconnectBinding.gameCloseView.setVisibility(View.GONE);
        // The web view is hidden so only the overlay shows.
        contentView.getProgressWebView().setVisibility(View.GONE);
        // Notified only when a state listener exists and platform is exactly "AG(AGQJ)".
        if (GameCallbackHolder.getStateListener() != null && !TextUtils.isEmpty(platform) && platform.equals("AG(AGQJ)")) {
            GameCallbackHolder.getStateListener().onStateChanged(AGQJState.disconnect);
            AGQJCacheWebViewManager.getInstance().gameResult = AGQJCacheWebViewManager.GameResult.disconnect;
        }
    }

    /**
     * 显示游戏关闭界面
     */
    public void showGameClosed() {
        removeReconnectView();
        contentView.addView(reconnectBinding.getRoot(), layoutParams);
        reconnectBinding.getRoot().setVisibility(View.VISIBLE);
        // The closed state shows no text, hides the reconnect button and shows gameCloseView
        // instead.
        reconnectBinding.errorText.setText("");
        reconnectBinding.reconnectButton.setVisibility(View.GONE);
        reconnectBinding.gameCloseView.setVisibility(View.VISIBLE);
        contentView.getProgressWebView().setVisibility(View.GONE);
        if (GameCallbackHolder.getStateListener() != null && !TextUtils.isEmpty(platform) && platform.equals("AG(AGQJ)")) {
            GameCallbackHolder.getStateListener().onStateChanged(AGQJState.game_close);
            AGQJCacheWebViewManager.getInstance().gameResult = AGQJCacheWebViewManager.GameResult.disconnect;
        }
    }

    /**
     * 隐藏错误界面
     */
    public void hideGameView() {
        // Resetting the flag and text stops the next onPageFinished from showing the overlay
        // again.
        noError = true;
        errorMessage = "";
        contentView.removeView(reconnectBinding.getRoot());
        reconnectBinding.getRoot().setVisibility(View.GONE);
        // The container is made visible too, not just the web view.
        contentView.setVisibility(View.VISIBLE);
        contentView.getProgressWebView().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLogger.debug("重定向：" + url);
        // Empty URLs, and any the filter accepts, are left for the web view to load itself.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (callback != null && callback.accept(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        if (!TextUtils.isEmpty(url)) {
            // Four fixed localhost URLs are matched exactly; each returns true so the web view
            // never navigates to them.
            switch (url) {
                case "https://localhost/portrait.html":
                    // Starts twenty delayed foreground checks, then records toLobbySuccess even
                    // when no listener is registered.
                    checkGameForeground(view);
                    if (GameCallbackHolder.getStateListener() != null) {
                        GameCallbackHolder.getStateListener().onStateChanged(AGQJState.toGameLobby);
                    }
                    AGQJCacheWebViewManager.getInstance().gameResult = AGQJCacheWebViewManager.GameResult.toLobbySuccess;
                    return true;
                case "https://localhost/landscape.html":
                    if (GameCallbackHolder.getStateListener() != null) {
                        // toGameDesk is always sent before the orientation state.
                        GameCallbackHolder.getStateListener().onStateChanged(AGQJState.toGameDesk);
                        GameCallbackHolder.getStateListener().onStateChanged(AGQJState.change_landscape);
                    }
                    return true;
                case "https://localhost/sensor.html":
                    if (GameCallbackHolder.getStateListener() != null) {
                        GameCallbackHolder.getStateListener().onStateChanged(AGQJState.toGameDesk);
                        GameCallbackHolder.getStateListener().onStateChanged(AGQJState.change_sensor);
                    }
                    return true;
                case "https://localhost/disconnect.html":
                    // The local error page's onPageFinished shows the overlay again.
                    view.loadUrl("file:///android_asset/gameerror.html");
                    showDisconnected("disconnect");
                    return true;
            }
            // Example: query "a=1@method=dp" gives action "dp" (deposit) and returns true; if
            // handleAction throws, the error is logged and the host check below still runs.
            if ("/forwardPage.do".equals(uri.getEncodedPath())) {
                String action = parseMethodParam(uri);
                if (!TextUtils.isEmpty(action)) {
                    try {
                        handleAction(action);
                        return true;
                    } catch (Exception e) {
                        AppLogger.error("}}}}}}}}}}}}}}" + e.toString());
                    }
                }
            }
            // A link to any configured host reloads the current page and finishes the top activity
            // instead of navigating.
            List<String> urlList = AppConfig.getConfig().getHostList();
            if (urlList != null && urlList.size() > 0) {
                for (String url1 : urlList) {
                    if (Uri.parse(url1).getHost().equals(uri.getHost())) {
                        view.reload();
                        Activity myActivity = ActivityStack.getTopActivity();
                        if (myActivity != null) {
                            myActivity.finish();
                        }
                        return true;
                    }
                }
            }
        }
        // Everything not matched above goes to the cache client's default handling.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The top activity may be null; it is passed to start as is, and the overlay is hidden
        // right after.
        Activity activity = ActivityStack.getTopActivity();
        launcher.start(activity, null);
        hideGameView();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Schedules twenty checks at 1 s, 2 s up to 20 s, none of them cancelled. Each check compares
     * the top activity's simple class name with the lobby and desk classes (a null class never
     * matches); when there is no top activity or it is neither, the manager's web view is resumed
     * then paused.
     */
    private void checkGameForeground(final WebView webView) {
        final Class lobbyClass = AppSettings.getLobbyActivityClass();
        final Class deskClass = AppSettings.getDeskActivityClass();
        AppLogger.debug("gamewebclient:::::预加载完成-----------");
        for (int i = 1; i <= 20; i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityStack.getTopActivity() == null
                        || (ActivityStack.getTopActivity() != null &&
                        ((lobbyClass == null || !ActivityStack.getTopActivity().getClass().getSimpleName().equals(lobbyClass.getSimpleName())) &&
                            (deskClass == null || !ActivityStack.getTopActivity().getClass().getSimpleName().equals(deskClass.getSimpleName()))))) {

                        AppLogger.debug("gamewebclient:::::延迟Pause-----------");
                        AGQJCacheWebViewManager.getInstance().onResumeWebView();
                        AGQJCacheWebViewManager.getInstance().onPauseWebView();
                    }
                }
            }, 1000 * i);
        }
    }

    /**
     * Returns "" when there is no query or no '@'; otherwise takes the first '@'-separated piece
     * starting with "method=", strips every "method=" and space. Example: "x=1@method=et " gives
     * "et".
     */
    private String parseMethodParam(Uri uri) {
        if (uri == null) {
            return "";
        }
        String query = uri.getQuery();
        if (TextUtils.isEmpty(query)) {
            return "";
        }
        if (!query.contains("@")) {
            return "";
        }
        String[] vals = query.split("@");
        if (vals != null && vals.length > 0) {
            for (String val : vals) {
                if (val.startsWith("method=")) {
                    return val.replaceAll("method=", "").replaceAll(" ", "").trim();
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Does nothing without a top activity; unknown codes are ignored, yet the caller still returns
     * true.
     */
    private void handleAction(String action) {
        Activity myActivity = ActivityStack.getTopActivity();
        if (myActivity == null) {
            return;
        }
        switch (action) {
            //用户注册
            case "rg":
                if (GameCallbackHolder.getInvokeListener() != null) {
                    GameCallbackHolder.getInvokeListener().onAGQJInvoke(GameInvokeType.reg);
                }
                break;
            //AG国际版游戏充值
            case "dp":
                if (GameCallbackHolder.getInvokeListener() != null) {
                    GameCallbackHolder.getInvokeListener().onAGQJInvoke(GameInvokeType.deposit);
                }
                break;
            //AG国际版游戏提现
            case "wd":
                if (GameCallbackHolder.getInvokeListener() != null) {
                    GameCallbackHolder.getInvokeListener().onAGQJInvoke(GameInvokeType.withDraw);
                }
                break;
            //AG国际版游戏退出
            case "et":
                // Without a listener, or when the listener returns false for exit, the disconnect
                // overlay is shown.
                if (GameCallbackHolder.getInvokeListener() == null || !GameCallbackHolder.getInvokeListener().onAGQJInvoke(GameInvokeType.exit)) {
                    showDisconnected("disconnect");
                }
                break;
            //AG国际版游戏在线客服
            case "cs":
            // Both codes map to the same customer-service call.
            case "pcs":
                if (GameCallbackHolder.getInvokeListener() != null) {
                    GameCallbackHolder.getInvokeListener().onAGQJInvoke(GameInvokeType.customerService);
                }
                break;
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancels the load on any SSL error rather than proceeding.
        sslErrorHandler.cancel();
    }
}
