/*
 * Supplies the network client's settings by forwarding each getter to AppSettings, AppContext or
 * ApiKey. Nothing is cached, so every call reads the current setting. Only the host list is copied
 * into a new list; the path, header, domain and device-data lists are returned exactly as
 * AppSettings hands them out.
 */
package app.config;

import api.ApiConfig;
import core.AppContext;

import com.valvonex.hybrid.core.key.ApiKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ApiKeyConfig extends ApiConfig {

    @Override
    public List<String> getHostList() {
        // A fresh list is built on each call, so a caller that edits it leaves AppSettings' host
        // collection untouched.
        List<String> list = new ArrayList<>();
        for (String host : AppSettings.getHosts()) {
            list.add(host);
        }
        return list;
    }

    @Override
    public List<String> getPathList() {
        return AppSettings.getPaths();
    }

    @Override
    public String getAppKey() {
        // The app key depends on both the context and the version code, so it can differ between
        // builds of the app.
        return ApiKey.getAppKey(AppContext.getContext(), AppContext.getVersionCode());
    }

    @Override
    public String getAppId() {
        return ApiKey.getAppId(AppContext.getContext());
    }

    @Override
    public String getAppSecret() {
        return AppSettings.getAppSecret();
    }

    @Override
    public String getChannel() {
        return AppSettings.getChannel();
    }

    @Override
    public String getServerUrl() {
        return AppSettings.getServerUrl();
    }

    @Override
    public List<String> getHeaders() {
        return AppSettings.getHeaders();
    }

    @Override
    public String getUserAgentValue() {
        return AppSettings.getUserAgent();
    }

    @Override
    public String getSignature() {
        // getSignature returns the push app key, and getCookie below returns the push app secret,
        // not separately stored values.
        return AppSettings.getPushAppKey();
    }

    @Override
    public String getCookie() {
        return AppSettings.getPushAppSecret();
    }

    @Override
    public int getVersionCode() {
        return AppContext.getVersionCode();
    }

    @Override
    public String getDeviceIdValue() {
        return AppSettings.getDeviceId();
    }

    @Override
    public Collection<String> getSpeedUrls() {
        // The speed-check URLs are the gateway URLs from AppSettings.
        return AppSettings.getGatewayUrls();
    }

    @Override
    public List<String> getDomainList() {
        return AppSettings.getDomains();
    }

    @Override
    public String getDnsUrl() {
        return AppSettings.getDnsUrl();
    }

    @Override
    public List<String> getDeviceDataPaths() {
        return AppSettings.getDeviceDataPaths();
    }

    @Override
    public String getAlternateClientPath() {
        return AppSettings.getAlternateClientPath();
    }

    @Override
    public String getUserToken() {
        return AppSettings.getToken();
    }


}
