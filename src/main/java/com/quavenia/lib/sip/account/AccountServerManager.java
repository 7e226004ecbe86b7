/*
 * Holds the app credentials in one shared instance. From them it builds the account key and the
 * registration URL, taking the host parts from ConfigParser.
 */
package com.quavenia.lib.sip.account;

import com.quavenia.lib.sip.util.ConfigParser;

/**
 * 账号服务器地址: {rest_protocol}://{rest_address}:{rest_port}/{appKey}/{appSecret}/users,
 * appKey and appSecret being the org and app names of the config (key "org#app").
 */
final class AccountServerManager {

    /**
     * Created eagerly and shared across the package, so credentials set once are seen by every
     * caller.
     */
    private static final AccountServerManager manager = new AccountServerManager();

    private String appKey;
    private String appSecret;

    static AccountServerManager getManager() {
        return manager;
    }

    void setAppCredentials(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /** The app the accounts belong to ("org#app"), null until the credentials are set. */
    String getInstance() {
        // Both parts are required; with either one unset there is no key at all, rather than one
        // containing null.
        if (appKey == null || appSecret == null) {
            return null;
        }
        // For example, appKey org1 and appSecret app1 give org1#app1.
        return appKey + "#" + appSecret;
    }

    ConfigParser.InnerConfig getServerInfo() {
        return ConfigParser.getConfig();
    }

    /** URL the user registration is posted to. */
    String getSession() {
        // The server is read from ConfigParser on every call, so a config change shows up in the
        // next URL. Protocol, address and port come first, then the two credentials.
        ConfigParser.InnerConfig server = getServerInfo();
        return server.restProtocol + "://" + server.restAddress + ":" + server.restPort
                + "/" + appKey + "/" + appSecret + "/users";
    }
}
