/*
 * Singleton cache manager for the AGQJ game that skips a new login when the loaded game is known
 * to be in its lobby. loginGame checks gameResult and gameUrl before calling requestGame, and
 * refresh clears gameResult so a user change always forces a fresh login.
 */
package com.valvonex.gamecache.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.valvonex.gamecache.callback.GameLoginCallback;

import torvaro.TorvaRoManager;

/**
 * The cached AG (AGQJ) live game shown in the game tab. GameWebClient records in gameResult
 * whether the game reached its lobby or was disconnected.
 */
public class AGQJCacheWebViewManager extends BaseGameCacheManager {

    public enum GameResult {
        disconnect, toLobbySuccess
    }

    private static AGQJCacheWebViewManager instance;

    public GameResult gameResult;

    private AGQJCacheWebViewManager() {
        super("AG(AGQJ)", "AGQJ");
    }

    public static synchronized AGQJCacheWebViewManager getInstance() {
        if (instance == null) {
            instance = new AGQJCacheWebViewManager();
        }
        return instance;
    }

    /**
     * A game already in its lobby is reused (success with fromCache true); otherwise it logs in
     * and loads the game, its requests tagged with tag.
     */
    public void loginGame(Activity activity, String tag, GameLoginCallback callback) {
        // Both conditions are needed: a disconnect, an unknown result, or no URL after refresh all
        // lead to a new login.
        if (gameResult == GameResult.toLobbySuccess && !TextUtils.isEmpty(gameUrl)) {
            if (callback != null) {
                callback.onGameLoginSuccess(getProgressWebView(), gameUrl, true);
            }
            return;
        }
        requestGame(activity, tag, callback);
    }

    @Override
    public void refresh() {
        // Cleared before super.refresh, so the next loginGame cannot reuse the old user's lobby.
        gameResult = null;
        super.refresh();
    }

    /**
     * 当前最快的 GC 线路
     */
    public String getTorvaRo() {
        return TorvaRoManager.getTorvaRo();
    }
}
