/*
 * Declares, as abstract getters, every value the network layer reads: hosts and paths, app
 * credentials, headers and user agent, device and version data, the gateway speed-test and
 * domain-check sources, and the login token. None has a default here, so a subclass must implement
 * each one.
 */
package api;

import java.util.Collection;
import java.util.List;

/**
 * The network library's config object: AppConfig.init takes it and AppConfig.getConfig returns
 * it. The app supplies the values (app.config.ApiKeyConfig).
 */
public abstract class ApiConfig {

    /**
     * The list getters return whatever collection the subclass builds; this class adds no copying
     * or checks.
     */
    public abstract List<String> getHostList();

    public abstract List<String> getPathList();

    /**
     * Appended to the signed string as "app_key=..." (SignUtils).
     */
    public abstract String getAppKey();

    public abstract String getAppId();

    public abstract String getAppSecret();

    public abstract String getChannel();

    public abstract String getServerUrl();

    public abstract List<String> getHeaders();

    public abstract String getUserAgentValue();

    public abstract String getSignature();

    public abstract String getCookie();

    public abstract int getVersionCode();

    public abstract String getDeviceIdValue();

    /**
     * Gateway bases that GatewayCheckManager speed-tests with "/version.txt".
     */
    public abstract Collection<String> getSpeedUrls();

    /**
     * Web domains to fall back on before a domain check has stored one.
     */
    public abstract List<String> getDomainList();

    /**
     * Gateway path of the domain list (DomainChecker).
     */
    public abstract String getDnsUrl();

    /**
     * Paths whose requests carry "device_data" (app.callback.NetCallback).
     */
    public abstract List<String> getDeviceDataPaths();

    /**
     * postSync uses the alternate client for paths ending with this.
     */
    public abstract String getAlternateClientPath();

    /**
     * Sent as "user_token" with every request when non-empty; "" when logged out.
     */
    public abstract String getUserToken();
}
