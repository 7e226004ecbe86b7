/*
 * Enum singleton that rereads AppConfig on every call and caches nothing, so the token follows
 * later config changes.
 */
package com.in.net.tools;

import com.in.net.AppConfig;

/**
 * The app's token, sent as "app_token" with every signed request: the app id of the config.
 */
public enum AppTokenHelper {
    INSTANT;

    /**
     * "" before AppConfig.init or when the config has no app id.
     */
    public String getAppToken() {
        String appId = AppConfig.getConfig() == null ? null : AppConfig.getConfig().getAppId();
        return appId == null ? "" : appId;
    }
}
