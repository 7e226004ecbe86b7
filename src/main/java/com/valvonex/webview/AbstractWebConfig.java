/*
 * Configuration contract for the web view module. Subclasses must supply the base URL, the dev,
 * debug and update switches, and must accept a ResultCallback. Caching, update config, allowed
 * URLs and the start URL default to false or null, and the progress dialog defaults to a new
 * UpdateProgressDialog.
 */
package com.valvonex.webview;

import com.valvonex.autoapdate.AbstractUpdateDialog;
import com.valvonex.autoapdate.UpdateProgressDialog;

import update.UpdateConfig;

public abstract class AbstractWebConfig {
    /**
     * 基础URL
     */
    public abstract String getBaseUrl();

    /**
     * 是否开发模式
     */
    public abstract boolean isDevMode();

    /**
     * 是否可以更新
     */
    public abstract boolean isUpdateEnabled();

    /**
     * 是否强制更新
     */
    public abstract boolean isForceUpdate();

    /**
     * 是否启用缓存
     */
    public boolean isCacheEnabled() {
        return false;
    }
    public abstract boolean isDebugMode();

    public UpdateConfig getUpdateConfig() {
        return null;
    }

    public abstract void setCallback(ResultCallback callback);

    public String[] getAllowedUrls() {
        return null;
    }

    public String getStartUrl() {
        return null;
    }

    public AbstractUpdateDialog createProgressDialog() {
        return new UpdateProgressDialog();
    }
}
