/*
 * Shared keys, intent actions and packet type codes for the push service. The actions tag the
 * local broadcast sent for each message, the pending intent behind a notification click, and
 * service and alarm starts. UUID_KEY names the cache entry that ForwardingListener writes and
 * removes.
 */
package push.service;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {
    public static final String UUID_KEY = "uuid_key";
    /**
     * 服务启动Action
     */
    public static final String SERVICE_ACTION = "com.rea.push.service";

    /**
     * 闹钟启动服务的Action
     */
    public static final String ALARM_ACTION = "com.rea.push.alarm";

    /**
     * 点击了通知
     */
    public static final String CLICK_ACTION = "com.rea.push.CLICK_NOTIFY";

    /**
     * 接收到了消息，发送广播
     */
    public static final String RECEIVER_ACTION = "com.rea.push.RECEIVER_MESSAGE";


    /**
     * Lets lint restrict an annotated int to TYPE_MESSAGE or TYPE_ACK; runtime retention keeps the
     * annotation visible to reflection.
     */
    @IntDef({TYPE_MESSAGE, TYPE_ACK})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RuntimeMarker {
    }

    /**
     * 消息包
     */
    public static final int TYPE_MESSAGE = 0x01;

    /**
     * ACK包
     */
    public static final int TYPE_ACK = 0x02;
}
