/*
 * Gives the log server's base URL, read from AppSettings on every call rather than kept here.
 */
package config;

import app.config.AppSettings;

/**
 * The log server (LogUploader).
 */
public class ServerConfig {

    /**
     * The "server.url" setting.
     */
    public static String getBaseUrl() {
        return AppSettings.getServerUrl();
    }
}
