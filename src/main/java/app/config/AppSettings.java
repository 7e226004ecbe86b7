/*
 * Answers every setting through get, which checks the system property first and then the
 * properties file, loaded lazily once. Typed readers sit on top: comma lists, Boolean.parseBoolean
 * booleans, ints that read empty as 0, resource names resolved to ids, and class names loaded by
 * reflection. The last group reads login state from CacheManager instead of the file.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.selsavan.app.models.UserModel;

import cache.CacheManager;
import core.AppContext;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The app's settings, read from one file: assets/settings.properties. A Java system property
 * named "app.&lt;key&gt;" (e.g. -Dapp.gateway.urls=http://127.0.0.1:9000) overrides the file's
 * value, so a test can point the app at a server it started itself. Lists are comma-separated.
 */
public class AppSettings {

    private static final String FILE = "settings.properties";

    /**
     * Cached file contents; this stays null until a load with a context succeeds.
     */
    private static Properties settings;

    /**
     * Loaded once, on first use after AppContext.init; before that only system properties count.
     */
    private static synchronized Properties settings() {
        // The method is synchronized, so two threads making the first call together load the file
        // only once.
        if (settings == null) {
            Context context = AppContext.getContext();
            // Without a context, an empty set is returned and not cached, so the file is still
            // loaded by the first call after AppContext.init.
            if (context == null) {
                return new Properties();
            }
            Properties properties = new Properties();
            try (Reader in = new InputStreamReader(context.getAssets().open(FILE), "UTF-8")) {
                properties.load(in);
            } catch (IOException e) {
                // A missing or unreadable file raises an exception instead of falling back to
                // empty settings.
                throw new IllegalStateException("assets/" + FILE + " cannot be read", e);
            }
            settings = properties;
        }
        return settings;
    }

    private static String get(String key) {
        String value = System.getProperty("app." + key);
        if (value == null) {
            value = settings().getProperty(key, "");
        }
        // A missing key gives "". Values from both sources are trimmed, so " abc " passed as
        // -Dapp.channel reads as abc.
        return value.trim();
    }

    private static List<String> getList(String key) {
        List<String> list = new ArrayList<>();
        // Example: "a, ,b," gives [a, b]. An empty setting gives an empty list, because its single
        // empty piece is dropped.
        for (String item : get(key).split(",")) {
            if (!TextUtils.isEmpty(item.trim())) {
                list.add(item.trim());
            }
        }
        return list;
    }

    private static boolean getBoolean(String key) {
        // Only "true", in any letter case, reads as true; empty, "yes" or "1" read as false.
        return Boolean.parseBoolean(get(key));
    }

    private static int getInt(String key) {
        String value = get(key);
        // A value that is not a whole number throws NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /**
     * The drawable (or mipmap) named by the setting; 0 when the setting is empty or unknown.
     */
    private static int getResId(String key) {
        String name = get(key);
        Context context = AppContext.getContext();
        if (TextUtils.isEmpty(name) || context == null) {
            return 0;
        }
        // A drawable with that name wins; a mipmap is looked up only when no drawable exists.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    // ---- API / network

    public static List<String> getHosts() {
        // Hosts, paths and headers are all comma-separated lists in the file.
        return getList("api.hosts");
    }

    public static List<String> getPaths() {
        return getList("api.paths");
    }

    public static List<String> getHeaders() {
        return getList("api.headers");
    }

    public static String getUserAgent() {
        return get("user.agent");
    }

    public static String getAppSecret() {
        return get("app.secret");
    }

    public static String getChannel() {
        return get("channel");
    }

    public static String getServerUrl() {
        return get("server.url");
    }

    public static String getDeviceId() {
        return get("device.id");
    }

    public static List<String> getGatewayUrls() {
        return getList("gateway.urls");
    }

    /**
     * The first one is the app's default domain.
     */
    public static List<String> getDomains() {
        return getList("domains");
    }

    public static String getDnsUrl() {
        return get("dns.url");
    }

    public static List<String> getDeviceDataPaths() {
        return getList("device.data.paths");
    }

    public static String getAlternateClientPath() {
        return get("alternate.client.path");
    }

    /**
     * 3 is production (AppContext.ENVIRONMENT_PRODUCTION).
     */
    public static int getEnvironment() {
        return getInt("environment");
    }

    // ---- push

    public static String getPushHost() {
        return get("push.host");
    }

    public static int getPushPort() {
        return getInt("push.port");
    }

    public static String getPushAppKey() {
        return get("push.app.key");
    }

    public static String getPushAppSecret() {
        return get("push.app.secret");
    }

    public static int getPushIcon() {
        return getResId("push.icon");
    }

    public static boolean isPushAutoReconnect() {
        return getBoolean("push.auto.reconnect");
    }

    public static boolean isPushEnabled() {
        return getBoolean("push.enabled");
    }

    // ---- update, area limit, gesture lock

    public static boolean isUpdateEnabled() {
        return getBoolean("update.enabled");
    }

    public static boolean isForceUpdate() {
        return getBoolean("update.force");
    }

    public static int getUpdateType() {
        return getInt("update.type");
    }

    public static int getUpdateButtonBackground() {
        return getResId("update.button.background");
    }

    public static boolean isAreaLimitEnabled() {
        return getBoolean("area.limit.enabled");
    }

    public static boolean isGestureSwitchOn() {
        return getBoolean("gesture.switch");
    }

    // ---- customer-service chat

    public static String getLiveChatUrl() {
        return get("livechat.url");
    }

    public static String getLiveChatAppKey() {
        return get("livechat.app.key");
    }

    // ---- install attribution (stand-in service on this machine)

    public static String getAttributionUrl() {
        return get("attribution.url");
    }

    public static String getAttributionKey() {
        return get("attribution.app.key");
    }

    // ---- pages

    /**
     * The message page of a push id, relative to the domain.
     */
    public static String getUrlById(String id) {
        // Plain concatenation: a setting of "msg/" and an id of 42 give "msg/42", with no
        // separator added.
        return get("message.url") + id;
    }

    public static Class getLobbyActivityClass() {
        return getClass("game.lobby.activity");
    }

    public static Class getDeskActivityClass() {
        return getClass("game.desk.activity");
    }

    /**
     * null when the setting is empty or names no class.
     */
    private static Class getClass(String key) {
        try {
            // The value must be a fully qualified class name that this class's loader can find.
            return TextUtils.isEmpty(get(key)) ? null : Class.forName(get(key));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The app's own parameters added to a request's: the channel's domain.
     */
    public static Map<String, String> buildParams(Map<String, String> params) {
        // Puts the entry into the caller's map, replacing any channel_domain already there, and
        // returns that same map.
        params.put("channel_domain", AppContext.getChannelDomain());
        return params;
    }

    // ---- login state (kept by UserHelper in the cache)

    /**
     * The user token saved at login, "" when logged out.
     */
    public static String getToken() {
        // A null from the cache is returned as "".
        String token = CacheManager.getInstance().getString("user_token");
        return token == null ? "" : token;
    }

    /**
     * The login name of the logged-in user, "" when logged out.
     */
    public static String getLoginUser() {
        Object user = CacheManager.getInstance().getObject("customer");
        // A name is returned only when a token exists and the cached customer is a UserModel; if
        // either check fails, the result is "".
        if (TextUtils.isEmpty(getToken()) || !(user instanceof UserModel)) {
            return "";
        }
        String name = ((UserModel) user).getLoginName();
        return name == null ? "" : name;
    }
}
