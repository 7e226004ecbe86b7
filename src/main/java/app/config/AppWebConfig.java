/*
 * Configures the web container. Debug and update switches come from AppContext and AppSettings,
 * the start page is the CDN URL, and the allowed URLs are just the current domain. getUpdateConfig
 * builds a new UpdateConfig on every call, so it reads the token as it stands at that moment.
 */
package app.config;

import com.lansabex.R;
import com.in.net.domain.DomainUtils;
import com.in.net.tools.AppTokenHelper;
import com.valvonex.webview.AbstractWebConfig;
import com.valvonex.webview.ResultCallback;

import core.AppContext;
import update.UpdateConfig;

public class AppWebConfig extends AbstractWebConfig {

    @Override
    public boolean isDebugMode() {
        return AppContext.isDebug();
    }

    @Override
    public boolean isUpdateEnabled() {
        return AppSettings.isUpdateEnabled();
    }

    @Override
    public boolean isForceUpdate() {
        return AppSettings.isForceUpdate();
    }

    @Override
    public UpdateConfig getUpdateConfig() {
        return new UpdateConfig.UpdateConfigBuilder()
                .serverUrl(AppSettings.getServerUrl())
                .token(AppTokenHelper.INSTANT.getAppToken())
                .appSecret(AppSettings.getAppSecret())
                .updateType(AppSettings.getUpdateType())
                .build();
    }

    @Override
    public String[] getAllowedUrls() {
        // A one-element array, so only the domain DomainUtils reports at call time is listed.
        return new String[]{
                DomainUtils.getDomain()
        };
    }

    @Override
    public boolean isDevMode() {
        // Dev mode is always off, even when isDebugMode returns true.
        return false;
    }

    @Override
    public void setCallback(ResultCallback callback) {

    }

    @Override
    public String getStartUrl() {
        return DomainUtils.getCdnUrl();
    }

    @Override
    public String getBaseUrl() {
        // The base URL comes from a string resource, so it is fixed when the app is built.
        return AppContext.getContext().getResources().getString(R.string.AutoUpdateprovide);
    }
}
