/*
 * Posts and cancels one notification per instance under the id given to the constructor, so a
 * second show replaces the earlier notification and cancel removes it. On Android 8 and later,
 * every show first makes sure the app's channel exists and then builds against it.
 */
package push.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏通知（推送消息、安装包下载完成），一个实例对应一个通知 id
 */
public class NotificationBuilder {

    private Context context;
    private int id;
    private NotificationManager manager;

    public NotificationBuilder(Context context, int id) {
        this.context = context;
        this.id = id;
        // The NotificationManager is fetched once and reused by show and cancel.
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 显示通知，点击后触发 pendingIntent 并消失
     *
     * @param sound   是否响铃
     * @param vibrate 是否振动
     * @param lights  是否闪灯
     */
    public void show(PendingIntent pendingIntent, int icon, String ticker, String title, String content,
                     boolean sound, boolean vibrate, boolean lights) {
        // For example, package "com.x" gives "com.x-notify"; all instances share this one channel.
        String channelId = context.getPackageName() + "-notify";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed and keeps the user's settings for
            // it, so calling this on every show does no harm.
            manager.createNotificationChannel(new NotificationChannel(channelId, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The flags are combined by OR: sound and lights give DEFAULT_SOUND | DEFAULT_LIGHTS, and
        // 0 asks for none. On Android 8 and later the channel's settings govern these instead.
        int defaults = 0;
        if (sound) defaults |= Notification.DEFAULT_SOUND;
        if (vibrate) defaults |= Notification.DEFAULT_VIBRATE;
        if (lights) defaults |= Notification.DEFAULT_LIGHTS;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentIntent(pendingIntent)
                .setSmallIcon(icon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults)
                .setAutoCancel(true);
        // Posting again with the same id replaces the earlier notification.
        manager.notify(id, builder.build());
    }

    public void cancel() {
        manager.cancel(id);
    }
}
