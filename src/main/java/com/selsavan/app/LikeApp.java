/*
 * Sets up the process once per launch, in order: onCreate stores the instance read by get(), then
 * starts AppContext and CacheManager before anything that reads them. It then starts the network
 * library, hybrid config, push, the domain and speed checks, live chat, image loading, the public
 * config fetch, statistics, log upload, attribution and Tinker. The attribution client sits in
 * static fields shared by decodeWakeUp, reportRegister and getWakeUpData, so those need onCreate
 * to have run first. decodeWakeUp keeps the last non-null AppData for getWakeUpData.
 */
package com.selsavan.app;

import android.app.Application;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.content.Intent;

import app.area.AreaLimitChecker;
import app.config.ApiKeyConfig;
import app.config.HybridConfig;
import app.config.AppSettings;
import app.alive.EffectPointStore;
import app.config.PublicConfig;
import app.listener.WakeUpListener;
import app.wakeup.WakeUpManager;
import cache.CacheManager;
import core.AppContext;

import com.in.net.AppConfig;
import com.in.net.domain.DomainCheckListener;
import com.in.net.domain.DomainChecker;
import com.in.net.exception.NetException;
import com.in.net.speedcheck.SpeedCheckResultModel;
import com.in.net.tools.BackgroundExecutor;
import com.selsavan.app.helper.AppHybridConfig;
import com.selsavan.app.tinker.TinkerStandIn;
import com.selsavan.app.tinker.service.SampleResultService;
import com.selsavan.app.utils.PushNotificationManager;
import com.valvonex.hybrid.core.receivers.PushReceiver;
import com.valvonex.push.PushManager;

import push.service.Constants;
import com.valvonex.live800.LiveChatHelper;
import com.fm.openinstall.model.AppData;
import com.selsavan.app.utils.StatisticsTracker;
import com.valvonex.hybrid.core.log.LogUploader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * The app's Application: holds the instance for LikeApp.get(), starts AppContext and
 * CacheManager, then the network library, push and its start-up checks.
 */
public class LikeApp extends Application {

    /**
     * Set in onCreate, so get() returns null until the Application has been created.
     */
    private static LikeApp instance;

    public static LikeApp get() {
        return instance;
    }

    /**
     * The app's default web domain: the first of the "domains" setting.
     */
    public static String getDefaultDomain() {
        List<String> domains = AppSettings.getDomains();
        // An empty list gives the empty string instead of throwing; for example [a.com, b.com]
        // gives a.com.
        return domains.isEmpty() ? "" : domains.get(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call, so code reached from those calls can already use get().
        instance = this;
        // AppContext and CacheManager come first because the later steps read them: the cache put,
        // isDebug, getApplication and getPushInterceptor.
        AppContext.init(this);
        CacheManager.init(this);
        // AppUtils.getChannel/getChannelAt read the channel (name:...:domain) from the cache.
        CacheManager.getInstance(this).put("channel", AppSettings.getChannel());
        // Activity watcher, network and login receivers, device info.
        AppConfig.init(this, AppContext.isDebug(), new ApiKeyConfig());
        // The hybrid pages' routes, themes, menus and bridge modules.
        HybridConfig.init(new AppHybridConfig());
        // Push starts with the app while its switch is on (on until the user turns it off); the
        // receiver shows its messages. The public config below may then re-point it.
        if (PushNotificationManager.create(this).isPushEnabled()) {
            PushManager.init(AppContext.getApplication(), AppContext.getPushInterceptor());
        }
        // Registered whether or not push was started above, so local broadcasts with
        // Constants.RECEIVER_ACTION reach the receiver either way.
        LocalBroadcastManager.getInstance(this).registerReceiver(new PushReceiver(), new IntentFilter(Constants.RECEIVER_ACTION));
        // Start-up checks. They answer asynchronously; an unreachable server only ends in
        // their error handling (and a gateway check). The area limit is asked with the checked domain.
        DomainChecker.getInstance().startCheck(new DomainCheckListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(NetException ne) {
            }

            @Override
            public void onDomainsReceived(List<String> domains) {
            }

            @Override
            public void onSpeedCheckProgress(List<String> domains, boolean complete, SpeedCheckResultModel model, String url) {
            }

            @Override
            public void onSpeedCheckFinished(List<SpeedCheckResultModel> result) {
                // The area check runs only once the speed check has finished; start, error, domain
                // list and progress all do nothing in this listener.
                AreaLimitChecker.checkAreaLimit();
            }
        });
        // Customer-service chat: its server, app key and the FileProvider authority of its camera.
        LiveChatHelper.initLiveSdk(this, AppSettings.getLiveChatUrl(), AppSettings.getLiveChatAppKey(),
                getPackageName() + ".livechat.fileprovider");
        // The chat shows avatars and photos through Universal Image Loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The fetch runs on the background executor so that its blocking request keeps onCreate
        // off the network.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A blocking request; its GC_Host entry starts the GC-host check (TorvaRoManager).
                PublicConfig.fetchConfigs();
            }
        });
        // Statistics (environment 3 only), the upload of stored logs, install attribution.
        StatisticsTracker.getInstance().init(this);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // LikeApp.this is needed because a bare this here would be the Runnable.
                LogUploader.upload(LikeApp.this);
            }
        });
        startAttribution();
        // hot-fix patches go to Tinker (its stand-in here), results to SampleResultService
        TinkerStandIn.install(this, SampleResultService.class);
    }

    private static WakeUpManager wakeUpManager;
    private static AppData wakeUpData;

    /**
     * The attribution SDK client and the keep-alive log, once per process (the log's poll thread
     * can start only once).
     */
    private void startAttribution() {
        if (wakeUpManager == null) {
            wakeUpManager = new WakeUpManager(this, AppSettings.getAttributionKey());
            EffectPointStore.getInstance(this).start();
        }
    }

    /**
     * The launcher hands each intent it starts with here: a link on an attribution host is
     * decoded, other starts (not from the launcher icon) decode share data on the clipboard.
     */
    public static void decodeWakeUp(Intent intent) {
        WakeUpListener listener = new WakeUpListener() {
            @Override
            public void onWakeUpFinish(AppData appData, String error) {
                if (appData != null) {
                    // A null result keeps the previous data instead of clearing it, so an earlier
                    // wake-up survives a failed decode.
                    wakeUpData = appData;
                }
            }
        };
        // wakeUpManager is set only by startAttribution, so a call before onCreate throws a
        // NullPointerException; reportRegister needs the same order.
        if (wakeUpManager.isWakeUpIntent(intent)) {
            wakeUpManager.decodeWakeUp(intent, listener);
        } else if (wakeUpManager.shouldCheckClipboard(intent)) {
            wakeUpManager.decodeWakeUpFromClipboard(listener);
        }
    }

    /**
     * Reports a successful registration to install attribution.
     */
    public static void reportRegister() {
        wakeUpManager.reportRegister();
    }

    /**
     * The channel and data of the last decoded wake-up, null before one.
     */
    public static AppData getWakeUpData() {
        return wakeUpData;
    }
}
