package com.selsavan.app;

import android.app.Application;

import app.config.ApiKeyConfig;
import app.config.AppSettings;
import app.config.PublicConfig;
import cache.CacheManager;
import core.AppContext;

import com.in.net.AppConfig;
import com.in.net.domain.DomainChecker;
import com.in.net.tools.BackgroundExecutor;

import java.util.List;

/**
 * The app's Application: holds the instance for LikeApp.get(), starts AppContext and
 * CacheManager, then the network library and its start-up checks.
 */
public class LikeApp extends Application {

    private static LikeApp instance;

    public static LikeApp get() {
        return instance;
    }

    /**
     * The app's default web domain: the first of the "domains" setting.
     */
    public static String getDefaultDomain() {
        List<String> domains = AppSettings.getDomains();
        return domains.isEmpty() ? "" : domains.get(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        CacheManager.init(this);
        // AppUtils.getChannel/getChannelAt read the channel (name:...:domain) from the cache.
        CacheManager.getInstance(this).put("channel", AppSettings.getChannel());
        // Activity watcher, network and login receivers, device info.
        AppConfig.init(this, AppContext.isDebug(), new ApiKeyConfig());
        // Start-up checks. They answer asynchronously; an unreachable server only ends in
        // their error handling (and a gateway check).
        DomainChecker.getInstance().startCheck(null);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A blocking request; its GC_Host entry starts the GC-host check (TorvaRoManager).
                PublicConfig.fetchConfigs();
            }
        });
    }
}
