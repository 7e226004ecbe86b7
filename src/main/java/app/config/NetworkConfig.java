/*
 * Gives the push client its connection settings. Host and port prefer the address PublicConfig
 * caches under "ip_key" and "port_key", and fall back to AppSettings when none is cached. The
 * remaining values come from AppSettings or are fixed.
 */
package app.config;

import android.text.TextUtils;

import cache.CacheManager;
import core.AppContext;
import push.config.PushConfig;

public class NetworkConfig implements PushConfig {

    @Override
    public String getHost() {
        String host = CacheManager.getInstance().getString("ip_key");
        return TextUtils.isEmpty(host) ? AppSettings.getPushHost() : host;
    }

    @Override
    public int getPort() {
        Object port = CacheManager.getInstance().get("port_key");
        // A missing or empty cached port uses the AppSettings port. So does a parsed value of zero
        // or less, e.g. 0. A non-numeric cached value makes parseInt throw NumberFormatException
        // out of this method.
        if (port != null && !port.equals("")) {
            int portVal = Integer.parseInt(port.toString());
            ;
            return portVal <= 0 ? AppSettings.getPushPort() : portVal;
        } else {
            return AppSettings.getPushPort();
        }
    }

    @Override
    public String getAppKey() {
        return AppSettings.getPushAppKey();
    }

    @Override
    public String getAppSecret() {
        return AppSettings.getPushAppSecret();
    }

    @Override
    public int getIconRes() {
        return AppSettings.getPushIcon();
    }

    @Override
    public boolean isAutoReconnect() {
        return AppSettings.isPushAutoReconnect();
    }

    @Override
    public boolean isDebug() {
        return AppContext.isDebug();
    }

    @Override
    public long getTimeout() {
        // Fixed at 10 * 1000, which is 10000.
        return 10 * 1000;
    }

    @Override
    public boolean isClickNotifyEnabled() {
        return true;
    }
}
