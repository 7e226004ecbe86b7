/*
 * Starts, restarts and redirects PushService through foreground-service intents. It also gives
 * byte helpers for push packets: hex dumps, little-endian int encoding, bit-string parsing and bit
 * splitting.
 */
package push.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.valvonex.push.PushManager;
import com.valvonex.push.service.PushService;
import com.valvonex.utils.AppLogger;

/**
 * 推送服务的启动/重启，以及收发包用到的字节工具
 */
public class PushUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 没有 Context，或者用户在系统里屏蔽了本应用的通知时，推送不启动
     */
    public static boolean isBlocked(Context context) {
        // areNotificationsEnabled is false when the user has turned off this app's notifications.
        return context == null || !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 启动推送服务（不带服务器地址，按 PushConfig 的地址发心跳）
     */
    public static void startPushService(Application app) {
        // On Android 8 and later this uses startForegroundService, which requires the service to
        // call startForeground soon after; on older versions it is a plain startService.
        ContextCompat.startForegroundService(app, new Intent(app, PushService.class));
    }

    /**
     * 先停止再重新启动推送服务
     */
    public static void restart(Application app) {
        // Stop, then start again with no extras, as startPushService does.
        app.stopService(new Intent(app, PushService.class));
        startPushService(app);
    }

    /**
     * 切换服务器：把 ip、port 交给 PushService
     */
    public static void sendPacket(Application app, String ip, int port) {
        // The same start path, carrying ip and port as extras for PushService to read.
        Intent intent = new Intent(app, PushService.class);
        intent.putExtra("ip", ip);
        intent.putExtra("port", port);
        ContextCompat.startForegroundService(app, intent);
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            // Null gives the text "null" rather than throwing, which suits logging.
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first, then low. The 0x0F mask undoes sign extension: for byte -1, b >>
            // 4 is -1, but masking gives 15, so the output is "FF".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * int 转 4 字节，低位在前（与服务器消息 id 的字节序相同，见 PacketParser）
     */
    public static byte[] intToBytes(int value) {
        // For example, 0x01020304 gives {0x04, 0x03, 0x02, 0x01}; each cast keeps the low 8 bits
        // of its shift.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * "10100000" 转 byte，高位在前
     */
    public static byte binaryStringToByte(String bits) {
        // "10100000" parses to 160, which the cast turns into byte -96. Longer strings keep only
        // their low 8 bits, and empty or non-binary text throws NumberFormatException.
        return (byte) Integer.parseInt(bits, 2);
    }

    public static void printBytes(String label, byte[] bytes) {
        // Logged at debug level with PushManager.LOG_PREFIX before the label.
        AppLogger.debug(PushManager.LOG_PREFIX + label + bytesToHex(bytes));
    }

    /**
     * byte 转 8 位，高位在前：bits[0] 是最高位
     */
    public static int[] toBits(byte b) {
        int[] bits = new int[8];
        for (int i = 0; i < 8; i++) {
            // For example, byte 0xA0 (-96) gives {1,0,1,0,0,0,0,0}. The shift works on the
            // sign-extended int, but "& 1" keeps only the wanted bit.
            bits[i] = (b >> (7 - i)) & 1;
        }
        return bits;
    }
}
