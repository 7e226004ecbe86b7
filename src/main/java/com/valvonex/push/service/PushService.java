/*
 * Android service that keeps the push heartbeat running. Each start command first tries to move
 * the service to the foreground. It then starts the heartbeat, or, when the intent carries a
 * usable ip and port, points TaskScheduler at that server instead. Binding is not supported, and
 * START_STICKY asks the system to restart the service after it is killed.
 */
package com.valvonex.push.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valvonex.push.PushManager;

import push.service.TaskScheduler;

public class PushService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            promoteToForeground(this);
            if (intent == null) {
                TaskScheduler.startHeartbeat();
            } else {
                String ip = intent.getStringExtra("ip");
                int port = intent.getIntExtra("port", 0);
                if (TextUtils.isEmpty(ip) || port <= 0) {
                    TaskScheduler.startHeartbeat();
                } else {
                    TaskScheduler.updateServer(ip, port);
                }
            }
        } catch (Throwable throwable) {
        }
        return START_STICKY;
    }

    /**
     * On Android 8.0 and later, creates a channel named after the package with IMPORTANCE_NONE and
     * shows an empty notification with id 1; earlier versions skip this. It reads
     * PushManager.getApp, so init must have run.
     */
    public static void promoteToForeground(Service service){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationManager nm = (NotificationManager) PushManager.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
                String chId = PushManager.getApp().getPackageName() + "-service";
                NotificationChannel channel = new NotificationChannel(chId, "服务通知", NotificationManager.IMPORTANCE_NONE);
                nm.createNotificationChannel(channel);
                service.startForeground(1, new Notification.Builder(service, chId).setChannelId(chId).setContentTitle("").setContentText("").setAutoCancel(true).build());
            }
        } catch (Throwable throwable) {
        }
    }
}
