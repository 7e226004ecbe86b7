/*
 * Sits between the UDP socket and the app. Every received datagram is first handled internally,
 * then forwarded to the listener that PushManager held when this object was built. A datagram
 * whose first byte is a header type updates or clears the cached UUID. Any other datagram goes to
 * PacketParser, which reassembles fragments and shows notifications.
 */
package push.listener;

import cache.CacheManager;
import com.valvonex.push.PushManager;
import com.valvonex.utils.AppLogger;
import push.service.Constants;
import service.PacketHeader;
import push.service.PacketParser;
import push.service.PushUtils;

/**
 * 主要是针对上次自定义监听器时将数据转发给自定义监听器-->
 */

public class ForwardingListener implements PushListener {

    private ForwardingListener pushListener;

    public ForwardingListener() {
        // Read once at construction, so a listener registered with PushManager later is not seen;
        // when it is null, only internal handling runs.
        this.pushListener = PushManager.getListener();
    }

    @Override
    public void onSend(byte[] bytes) {
        PushUtils.printBytes("准备发送数组", bytes);
        if (pushListener != null) {
            pushListener.onSend(bytes);
        }

    }

    @Override
    public void onReceive(byte[] bytes) {
        PushUtils.printBytes("接收数组》》", bytes);
        // When the header fails its validity check, the cached UUID is removed so no stale value
        // survives.
        if (PacketHeader.isValidType(bytes[0])) {
            if (!PacketHeader.isValid(bytes)) {
                CacheManager.getInstance().remove(Constants.UUID_KEY);
            } else {
                CacheManager.getInstance().put(Constants.UUID_KEY, PacketHeader.extractUuid(bytes));
            }
        } else {
            PacketParser.parse(PushManager.getApp(), bytes);
        }
        // Forwarding happens after internal handling, so a custom listener sees the packet after
        // any notification it produced.
        if (pushListener != null) {
            pushListener.onReceive(bytes);
        }
    }

    @Override
    public void onError(Error error) {
        AppLogger.error("PUSH LOG:::发送失败::" + error.toString());
        if (pushListener != null) {
            pushListener.onError(error);
        }
    }
}
