/*
 * Sets up the network library once and then holds its shared state: the application, the config,
 * the debug flag and the listeners. init stores the application and config, then starts the cache,
 * logger, HTTP defaults, activity watcher, broadcast receivers, local database, domain lookup and
 * device-info upload in a fixed order. Login broadcasts reset the session data and notify the
 * registered LoginListener. putCache and getCache keep each value in a small JSON envelope under
 * "cacheValue". dispatchOnMainThread passes messages to the ResultListener on the main thread.
 */
package com.in.net;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.in.net.domain.DomainUtils;
import com.in.net.domain.NetWorkConnectChangedReceiver;
import com.in.net.tools.BackgroundExecutor;
import app.device.DeviceInfo;
import com.valvonex.utils.AppLogger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Static holder for the network library's app-wide state; init must run before getContext, the
 * cache helpers or any request.
 */
@NBSInstrumented
public class AppConfig {

    static public String tag="";
    private static boolean debug = false;
    private static Application application;
    private static ResultListener netListener;

    static public Context getContext() {

        // Throws when init has not stored an application; getApplication returns null in that case
        // instead.
        if (application == null)
            throw new RuntimeException("请先在Hybrid类中配置  NetLibrary.init(getContext());");
        return application;
    }

    static public Context getApplication() {
        return application;
    }

    /**
     * Set before the argument check, so only the first call to init does any work, even when that
     * call throws.
     */
    private static volatile boolean inited = false;

    private static app.callback.LoginListener loginListener;
    private static api.ApiConfig config;

    public static api.ApiConfig getConfig() {
        return config;
    }

    /**
     * Holds the time of the last logTime call, so each log line shows the milliseconds spent since
     * the previous step.
     */
    static long lastLogTime = 0;

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Logs the elapsed time under a step number and resets the clock; for example,
     * "log-time----::3:::40" means the HTTP client setup took 40 ms.
     */
    static void logTime(int type) {
        com.valvonex.utils.AppLogger.debug("log-time----::" + type + ":::" + (System.currentTimeMillis() - lastLogTime));
        lastLogTime = System.currentTimeMillis();
    }

    public static void init(Application application, boolean isDebug, api.ApiConfig configVars) {

        if (inited) return;
        inited = true;
        lastLogTime = System.currentTimeMillis();
        if (application == null || configVars == null)
            throw new RuntimeException("params must be not null");

        debug = isDebug;
        // Must be assigned before the receiver registrations below, because they read this static
        // field rather than the parameter.
        AppConfig.application=application;
        config = configVars;
        logTime(0);
        cache.CacheManager.init(application);
        logTime(1);
        AppLogger.setEnabled(isDebug);
        logTime(2);
        // These are only defaults: no retries, cache first then request, and the default client.
        // HttpClient overrides the cache mode, the client and the tag on each request.
        OkGo.getInstance().setRetryCount(0)
                .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .setOkHttpClient(com.in.net.tools.OkHttpClientProvider.getDefaultClient())

                .init(application);
        logTime(3);
        app.watcher.ActivityStack.startWatcher(application);
        logTime(4);
        registerNetworkReceiver();
        logTime(5);

        registerLoginReceiver();
        logTime(6);
        LitePal.initialize(application);
        logTime(7);

        // Resolves the domain on the calling thread; the CDN lookup that follows runs on a
        // background thread, so init does not wait for it.
        DomainUtils.getDomain();
        logTime(9);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DomainUtils.getCdnUrl();
            }
        });
        logTime(10);
        DeviceInfo.uploadDeviceInfo();
        logTime(11);
    }

    /**
     * 注册登出，登入广播，清空某些缓存信息
     */
    private static void registerLoginReceiver() {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("net.loginSuccess");
        localIntentFilter.addAction("net.loginOut");
        // Uses a local broadcast manager, so only "net.loginSuccess" and "net.loginOut" intents
        // sent through LocalBroadcastManager in this process reach it.
        LocalBroadcastManager.getInstance(application).registerReceiver(new LoginReceiver(), localIntentFilter);
    }


    /**
     * 设置登陆登出成功监听
     */
    public static void setLoginListener(app.callback.LoginListener loginListener) {
        // Holds a single listener; a later call replaces the earlier one, and null stops the
        // callbacks.
        AppConfig.loginListener = loginListener;
    }


    private static void registerNetworkReceiver() {
        final IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        localIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        localIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // System broadcasts: registered with the context, LocalBroadcastManager never gets them.
        application.registerReceiver(new NetWorkConnectChangedReceiver(), localIntentFilter);
    }

    /**
     * Both actions first clear the session data. On success it uploads the device info again and
     * calls onLogin; on logout it calls onLoginOut. Any other action, or one with no action set,
     * is ignored.
     */
    private static class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {

            if (paramIntent == null || TextUtils.isEmpty(paramIntent.getAction()))
                return;
            session.SessionData.getInstance().reset();
            if (paramIntent.getAction().equals("net.loginSuccess")) {
                DeviceInfo.uploadDeviceInfo();

                if (loginListener != null)
                    loginListener.onLogin();
            }
            if (paramIntent.getAction().equals("net.loginOut") && (loginListener != null))
                loginListener.onLoginOut();
        }
    }

    public static cache.CacheManager getCacheManager() {
        return cache.CacheManager.getInstance();
    }

    /**
     * Wraps the value as {"cacheValue": value}, so putCache("k", "abc") stores
     * {"cacheValue":"abc"} and getCache("k") gives back "abc".
     */
    public static void putCache(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cacheValue", value);
        } catch (JSONException e) {
        }
        getCacheManager().put(key, !(jsonObject instanceof JSONObject)?jsonObject.toString():NBSJSONObjectInstrumentation.toString(jsonObject));
    }

    public static void putCache(String key, JSONObject value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cacheValue", value);
        } catch (JSONException e) {
        }
        getCacheManager().put(key, !(jsonObject instanceof JSONObject)?jsonObject.toString():NBSJSONObjectInstrumentation.toString(jsonObject));
    }

    /**
     * Returns "" rather than null when the entry is missing, is empty, or cannot be parsed as the
     * envelope.
     */
    public static String getCache(String key) {
        String s = getCacheManager().getString(key);

        if (!TextUtils.isEmpty(s)) {
            try {
                return NBSJSONObjectInstrumentation.init(s).getString("cacheValue");

            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * 同步获取缓存的客户端ip
     */
    public static String getClientIp() {
        // Reads the raw string under "client_ip" without unwrapping the "cacheValue" envelope that
        // getCache expects.
        return getCacheManager().getString("client_ip");
    }


    public static void setNetListener(ResultListener netListener) {
        AppConfig.netListener = netListener;
    }

    /**
     * The listener is read when the runnable runs, not when it is posted. If no listener is set at
     * that moment, the message is dropped.
     */
    public static void dispatchOnMainThread(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (netListener != null)
                    netListener.onResult(msg);
            }
        });

    }

}
