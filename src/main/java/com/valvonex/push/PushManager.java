/*
 * Static entry point for the push client. init stores the application and PushConfig in static
 * fields, sets up CacheManager and starts the push service, unless PushUtils reports the app as
 * blocked. Other push classes read this state back through getApp, getConfig and getListener.
 * startServices stops the receive thread and the scheduler before restarting, stopServices stops
 * them and clears app, and sendPush passes a server address to PushUtils.
 */
package com.valvonex.push;

import android.app.Application;
import android.content.Intent;

import cache.CacheManager;
import com.valvonex.push.service.PushService;
import push.config.PushConfig;
import push.listener.ForwardingListener;
import push.service.PushUtils;
import push.service.TaskScheduler;
import push.udp.ReceiveThread;

public class PushManager {
    public static final String LOG_PREFIX = "PUSH LOG:::";

    private static PushConfig config;
    private static Application app;
    private static ForwardingListener listener;

    /**
     * init must run before HeartbeatPackage.encode or PushService, because both call getConfig()
     * or getApp() and use the result directly.
     */
    public static void init(Application app, PushConfig config){
        if (PushUtils.isBlocked(app)) return;
        PushManager.app = app;
        PushManager.config = config;
        CacheManager.init(app);
        PushUtils.startPushService(app);
    }

    public static Application getApp() {
        return app;
    }

    public static PushConfig getConfig() {
        return config;
    }

    public static ForwardingListener getListener() {
        return listener;
    }

    /**
     * Stops the receive thread and scheduler before PushUtils.restart, which is given the stored
     * app, so this relies on init having run.
     */
    public static void startServices() {
        ReceiveThread.stopReceiving();
        TaskScheduler.shutdown();
        PushUtils.restart(getApp());
    }

    /**
     * Stops receiving, the heartbeat and PushService. app is cleared, so sendPush does nothing
     * until init runs again.
     */
    public static void stopServices() {
        ReceiveThread.stopReceiving();
        TaskScheduler.shutdown();
        if (app != null) {
            app.stopService(new Intent(app, PushService.class));
            app = null;
        }
    }

    public static void sendPush(String serverIp, int serverPort) {
        if (PushUtils.isBlocked(app)) return;
        PushUtils.sendPacket(getApp(), serverIp, serverPort);
    }

    /**
     * The listener is held in a static field and read back through getListener; passing null
     * clears it.
     */
    public static void setListener(ForwardingListener listener) {
        PushManager.listener = listener;
    }
}
