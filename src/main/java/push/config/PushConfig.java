/*
 * Describes what the push client needs from the host app: the server address and port, the
 * heartbeat interval, app credentials, notification behaviour and icon, and the reconnect and
 * debug flags. BaseConfig fills in the network part, and TaskScheduler and Notifier read the
 * values through PushManager.getConfig().
 */
package push.config;

import android.support.annotation.DrawableRes;

public interface PushConfig {
    /**
     *
     * @return 长推送服务器地址
     */
    String getHost();

    /**
     *
     * @return 长推送服务器端口号
     */
    int getPort();

    /**
     *
     * @return 获取长推送心跳发送的时间间隔
     */
    long getTimeout();

    /**
     * 获取应用信息
     */
    String getAppKey();
    /**
     * Secret that goes with getAppKey.
     */
    String getAppSecret();

    /**
     * 收到推送信息时，是否显示可点击的通知栏通知，
     * 默认显示。如果监听广播{@link push.service.Constants#RECEIVER_ACTION}之后，可以在自行处理跳转
     */
    boolean isClickNotifyEnabled();

    /**
     *
     * @return 通知栏图标
     */
    @DrawableRes
    int getIconRes();

    /**
     *
     * @return 是否自动重连
     */
    boolean isAutoReconnect();

    /**
     *
     * @return Debug模式
     */
    boolean isDebug();
}
