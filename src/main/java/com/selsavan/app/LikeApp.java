package com.selsavan.app;

import android.app.Application;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import app.config.ApiKeyConfig;
import app.config.AppSettings;
import app.config.PublicConfig;
import cache.CacheManager;
import core.AppContext;

import com.in.net.AppConfig;
import com.in.net.domain.DomainChecker;
import com.in.net.tools.BackgroundExecutor;
import com.selsavan.app.utils.PushNotificationManager;
import com.valvonex.hybrid.core.receivers.PushReceiver;
import com.valvonex.push.PushManager;

import push.service.Constants;
import com.valvonex.live800.LiveChatHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * The app's Application: holds the instance for LikeApp.get(), starts AppContext and
 * CacheManager, then the network library, push and its start-up checks.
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
        // Activity watcher, network and login receivers, device info.
        AppConfig.init(this, AppContext.isDebug(), new ApiKeyConfig());
        // Push starts with the app while its switch is on (on until the user turns it off); the
        // receiver shows its messages. The public config below may then re-point it.
        if (PushNotificationManager.create(this).isPushEnabled()) {
            PushManager.init(AppContext.getApplication(), AppContext.getPushInterceptor());
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(new PushReceiver(), new IntentFilter(Constants.RECEIVER_ACTION));
        // Start-up checks. They answer asynchronously; an unreachable server only ends in
        // their error handling (and a gateway check).
        DomainChecker.getInstance().startCheck(null);
        // Customer-service chat: its server, app key and the FileProvider authority of its camera.
        LiveChatHelper.initLiveSdk(this, AppSettings.getLiveChatUrl(), AppSettings.getLiveChatAppKey(),
                getPackageName() + ".livechat.fileprovider");
        // The chat shows avatars and photos through Universal Image Loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A blocking request; its GC_Host entry starts the GC-host check (TorvaRoManager).
                PublicConfig.fetchConfigs();
            }
        });
    }
}
