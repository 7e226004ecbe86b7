/*
 * Base for per-platform singletons that keep one game WebView across screens. getContentView
 * lazily builds the view and its GameWebClient; requestGame posts the login with the platform
 * code, stores the returned URL in gameUrl and loads it; refresh blanks the page and forgets the
 * URL. Callers show getContentView in their own layout and pass lifecycle events through
 * onResumeWebView and onPauseWebView.
 */
package com.valvonex.gamecache.manager;

import android.app.Activity;
import android.text.TextUtils;

import app.callback.NetCallback;

import core.AppContext;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.valvonex.gamecache.callback.GameLoginCallback;
import com.valvonex.gamecache.models.GameModel;
import com.valvonex.webview.x5.ProgressWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one game WebView alive across screens: it logs in for the game URL, loads it in its
 * GameContentView and hands the view to whichever screen shows the game.
 */
public abstract class BaseGameCacheManager {

    /**
     * 游戏登录接口，返回 GameModel（url）
     */
    public static final String GAME_LOGIN_PATH = "A05/game/login";

    /**
     * 平台名，GameWebClient 据此上报状态
     */
    private final String platform;
    /**
     * 登录接口的 platform 参数
     */
    private final String gameCode;
    private GameContentView contentView;
    protected String gameUrl;

    protected BaseGameCacheManager(String platform, String gameCode) {
        this.platform = platform;
        this.gameCode = gameCode;
    }

    public GameContentView getContentView() {
        if (contentView == null) {
            // Built once from AppContext.getContext() rather than a screen's activity, so later
            // screens reuse the same view and web client.
            contentView = new GameContentView(AppContext.getContext());
            contentView.getProgressWebView().getWebView().setWebViewClient(new GameWebClient(contentView, this, platform));
        }
        return contentView;
    }

    public ProgressWebView getProgressWebView() {
        return getContentView().getProgressWebView();
    }

    public void onResumeWebView() {
        getProgressWebView().getWebView().onResume();
    }

    public void onPauseWebView() {
        getProgressWebView().getWebView().onPause();
    }

    /**
     * Logs in again and reloads the game (refresh and reconnect buttons).
     */
    public void start(Activity activity, GameLoginCallback callback) {
        requestGame(activity, null, callback);
    }

    /**
     * The user changed (login or logout): the loaded game belongs to the old user, so it is
     * dropped and the next entry logs in again.
     */
    public void refresh() {
        gameUrl = null;
        // Skipping when no view exists avoids building one only to blank it.
        if (contentView != null) {
            getProgressWebView().getWebView().loadUrl("about:blank");
        }
    }

    /**
     * Whether a game is loaded; refresh drops it.
     */
    public boolean hasGame() {
        return !TextUtils.isEmpty(gameUrl);
    }

    /**
     * Requests the game URL (requests tagged with tag, if given) and loads it.
     */
    protected void requestGame(Activity activity, String tag, final GameLoginCallback callback) {
        if (callback != null) {
            // The start callback comes before the request, and getProgressWebView here creates the
            // view if it does not exist yet.
            callback.onGameLoginStartRequest(getProgressWebView());
        }
        Map<String, String> params = new HashMap<>();
        params.put("platform", gameCode);
        // Without an activity the request goes through AppContext.getContext().
        HttpClient.with(activity != null ? activity : AppContext.getContext()).setTag(tag)
                .post(GAME_LOGIN_PATH, params, new NetCallback<GameModel>() {
                    @Override
                    public void handleData(GameModel data) {
                        // A response without a URL is routed through handleError, so the callback
                        // gets an error rather than nothing.
                        if (data == null || TextUtils.isEmpty(data.getUrl())) {
                            handleError(new NetException("", "no game url"));
                            return;
                        }
                        // gameUrl is set before loadUrl and the callback, so hasGame and the AGQJ
                        // reuse check see it; fromCache false marks a fresh login.
                        gameUrl = data.getUrl();
                        getProgressWebView().getWebView().loadUrl(gameUrl);
                        if (callback != null) {
                            callback.onGameLoginSuccess(getProgressWebView(), gameUrl, false);
                        }
                    }

                    @Override
                    public void handleError(NetException e) {
                        // super.handleError keeps NetCallback's own error handling before the
                        // caller is told.
                        super.handleError(e);
                        if (callback != null) {
                            callback.onGameLoginError(e);
                        }
                    }
                });
    }
}
