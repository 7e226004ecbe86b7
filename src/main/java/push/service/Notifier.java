/*
 * Turns an assembled message into user-visible output. It drops the message's fragment queue, then
 * parses the text as id|title|body with an optional fourth link part. For accepted text it sends a
 * local broadcast with those four extras. If the config enables it, it also posts a notification
 * whose click broadcasts CLICK_ACTION with the same extras.
 */
package push.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.valvonex.push.PushManager;
import com.valvonex.push.R;
import com.valvonex.utils.AppLogger;
import push.config.PushConfig;
import push.message.Message2;

/**
 * 消息处理器
 */

public class Notifier {
    /**
     * 消息处理结果
     */
    private static int lastResult = 0;

    /**
     * 解析消息并显示通知
     */
    public static int showMessage(Context context, Message2 message) {
        int err_code = -1;
        // its fragments leave the queue, shown or ignored
        MessageAssembler.removeQueue(message.getId());
        String content = message.getContent();
        AppLogger.debug("PUSH LOG:::推送消息-_" + content);
        // Null or empty content returns -1 with no broadcast or notification.
        if (TextUtils.isEmpty(content)) {
            return err_code;
        }
        String id = "";
        // These defaults apply to text with no '|': the whole content becomes the body, with a
        // blank title and an empty id and link.
        String title = "    ";
        String body = content;
        String url = "";
        if (content.contains("|")) {
            // split drops trailing empty strings, so "a|b|" gives two parts and is rejected.
            // "a||c" is accepted with an empty title, and in "a|b|c|d|e" everything after the
            // fourth part is ignored.
            String[] result = content.split("\\|");
            if (result.length < 3) {
                return err_code;
            }
            id = result[0];
            title = result[1];
            body = result[2];
            if (result.length >= 4) {
               url = result[3];
            }
        }
        AppLogger.debug("PUSH LOG:::推送消息---》id：" + id);
        AppLogger.debug("PUSH LOG:::推送消息---》title：" + title);
        AppLogger.debug("PUSH LOG:::推送消息---》content：" + body);
        AppLogger.debug("PUSH LOG:::推送消息---》link：" + url);

        showNotification(context, id, title, body, url);
        // A displayed message returns lastResult, which is 0 as initialised; rejected content
        // returned -1 earlier.
        return lastResult;
    }

    /**
     * 显示通知
     */
    private static void showNotification(Context context, String userId, String title, String content,
                                         String intentAction) {

        PushConfig config = PushManager.getConfig();
        // The broadcast is sent before the notification and regardless of isClickNotifyEnabled, so
        // an in-app receiver sees every accepted message.
        sendLocalBroadcast(context, userId, title, content, intentAction);
        if (config.isClickNotifyEnabled()) {
            sendClickNotification(context, userId, title, content, intentAction);
        }
    }

    /**
     * 发送本地广播
     */
    private static void sendLocalBroadcast(Context context, String userId, String title, String content,
                                           String intentAction) {
        Intent messageIntent = new Intent();
        messageIntent.setAction(Constants.RECEIVER_ACTION);
        // setPackage keeps the intent to this app, and LocalBroadcastManager delivers only within
        // the process.
        messageIntent.setPackage(context.getPackageName());
        messageIntent.putExtra("id", userId);
        messageIntent.putExtra("title", title);
        messageIntent.putExtra("content", content);
        messageIntent.putExtra("link", intentAction);
        LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);
    }

    /**
     * 显示通知，点击后发送广播
     */
    private static void sendClickNotification(Context context, String userId, String title, String content,
                                              String intentAction) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction(Constants.CLICK_ACTION);
        intent.putExtra("id", userId);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("link", intentAction);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent. Its extras are replaced by the newest message, so clicking an older
        // notification delivers the latest extras.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = PushManager.getConfig().getIconRes();
        NotificationBuilder notificationBuilder = new NotificationBuilder(context, 1);
        notificationBuilder.show(pIntent, icon, context.getString(R.string.newMessage),
                title, content, true, true, false);
    }
}
