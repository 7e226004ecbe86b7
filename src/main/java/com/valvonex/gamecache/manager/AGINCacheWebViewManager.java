/*
 * Single shared cache manager for the AGIN platform, using the same string as platform name and
 * login code.
 */
package com.valvonex.gamecache.manager;

import com.valvonex.gamecache.callback.GameLoginCallback;

/**
 * The cached AGIN game, shown by its own game screen once the login succeeded.
 */
public class AGINCacheWebViewManager extends BaseGameCacheManager {

    private static AGINCacheWebViewManager instance;

    private AGINCacheWebViewManager() {
        super("AGIN", "AGIN");
    }

    /**
     * Synchronized so two threads cannot create two instances.
     */
    public static synchronized AGINCacheWebViewManager getInstance() {
        if (instance == null) {
            instance = new AGINCacheWebViewManager();
        }
        return instance;
    }

    public static AGINCacheWebViewManager requestGameUrl() {
        return getInstance();
    }

    /**
     * Logs in for the AGIN game URL and loads it.
     */
    public void requestLogin(GameLoginCallback callback) {
        // With a null activity the base request goes through the app context and carries no tag.
        start(null, callback);
    }
}
