/*
 * Loads the server's public key/value settings into one static map that both fetch paths share.
 * fetchConfigs blocks until the response arrives, while fetchConfigsAsync handles it in a
 * callback. Each successful load replaces the whole map and then acts on it. A "host:port" value
 * under public_ips_ip is cached and sent to PushManager, and a non-empty GC_Host is passed to
 * TorvaRoManager. Last, the single registered listener gets the map.
 */
package app.config;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.valvonex.hybrid.core.modules.PublicConfigModel;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.valvonex.push.PushManager;
import com.in.net.HttpClient;
import json.JsonUtil;

import app.callback.NetCallback;
import cache.CacheManager;
import core.AppContext;
import torvaro.TorvaRoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

@NBSInstrumented
public class PublicConfig {

    /**
     * getConfigs returns this live map, not a copy, so callers see later reloads, including the
     * clear that starts each one.
     */
    private static Map<String, String> configs = new HashMap<>();
    /**
     * Only one listener is held; a new setListener call replaces the previous one.
     */
    private static ConfigListener listener;

    public static Map<String, String> getConfigs() {
        return configs;
    }

    public static void setListener(ConfigListener configListener) {
        listener = configListener;
    }

    public static void fetchConfigs() {
        try {
            // postSync returns only after the response arrives, so the calling thread waits for
            // the network.
            ResponseBody responseBody = HttpClient.with(AppContext.getContext()).postSync("public/app/getPublicConfig", (Map) null).body();
            if (null == responseBody) return;
            String string = responseBody.string();
            if (TextUtils.isEmpty(string)) return;
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(string);
            boolean status = jsonObject.getBoolean("status");
            // A false status leaves the previous map unchanged and skips the listener.
            if (!status) return;
            // The "data" field must be a JSON array of config entries. If two entries share a
            // config name, put keeps the later value.
            List<PublicConfigModel> configs = (List<PublicConfigModel>) JsonUtil.fromJson(jsonObject.getString("data"), new TypeToken<List<PublicConfigModel>>() {
            }.getType());
            if (null == configs) return;
            // The map is cleared only after parsing succeeded, so a failed fetch keeps the old
            // values.
            PublicConfig.configs.clear();
            for (PublicConfigModel configModel : configs) {
                PublicConfig.configs.put(configModel.getConfig(), configModel.getValue());
            }
            if (PublicConfig.configs.containsKey("public_ips_ip") && !TextUtils.isEmpty(PublicConfig.configs.get("public_ips_ip"))) {
                saveProxyAddress();
            }
            // The GC_Host value is handed to TorvaRoManager only when it is non-empty.
            if (PublicConfig.configs.containsKey("GC_Host") && !TextUtils.isEmpty(PublicConfig.configs.get("GC_Host"))) {
                TorvaRoManager.checkHosts(PublicConfig.configs.get("GC_Host"), null);
            }
            if (null != listener) {
                listener.onConfigLoaded(PublicConfig.configs);
            }
        } catch (Exception e) {
            // Any failure, such as a network error, unreadable body or missing JSON field, is
            // printed and swallowed, and the listener is not called.
            e.printStackTrace();
        }
    }

    public static void fetchConfigsAsync() {
        // Applies the same steps as fetchConfigs to the parsed list that NetCallback delivers.
        HttpClient.with(AppContext.getContext()).post("public/app/getPublicConfig", null, new NetCallback<List<PublicConfigModel>>(false) {
            @Override
            public void handleData(List<PublicConfigModel> configs) {
                if (null == configs) return;
                PublicConfig.configs.clear();
                for (PublicConfigModel configModel : configs) {
                    PublicConfig.configs.put(configModel.getConfig(), configModel.getValue());
                }
                if (PublicConfig.configs.containsKey("public_ips_ip") && !TextUtils.isEmpty(PublicConfig.configs.get("public_ips_ip"))) {
                    saveProxyAddress();
                }
                if (PublicConfig.configs.containsKey("GC_Host") && !TextUtils.isEmpty(PublicConfig.configs.get("GC_Host"))) {
                    TorvaRoManager.checkHosts(PublicConfig.configs.get("GC_Host"), null);
                }
                if (null != listener) {
                    listener.onConfigLoaded(PublicConfig.configs);
                }
            }
        });
    }

    private static void saveProxyAddress() {
        // Both keys are removed first, so a malformed public_ips_ip value clears any earlier
        // address and NetworkConfig falls back to AppSettings.
        CacheManager.getInstance().remove("ip_key");
        CacheManager.getInstance().remove("port_key");
        String configValue = configs.get("public_ips_ip");
        if (!configValue.contains(":")) return;
        String[] array = configValue.split(":");
        if (array.length != 2) return;
        String host = array[0];
        String portStr = array[1];
        int port = 0;
        try {
            port = Integer.parseInt(portStr);
        } catch (Exception e) {

        }
        if (port == 0) return;
        CacheManager.getInstance().put("ip_key", host);
        CacheManager.getInstance().put("port_key", port);
        // The new address reaches the push side both through the cache and directly through
        // PushManager.sendPush.
        PushManager.sendPush(host, port);
    }

    public interface ConfigListener {
        void onConfigLoaded(Map<String, String> configs);
    }

}
