/*
 * Reads the heartbeat acknowledgement packet laid out below. isValid checks the type byte, the
 * granted status, a non-zero length byte, and that the buffer holds the whole uuid. extractUuid
 * then copies those bytes, so callers should call it only after isValid passes.
 */
package service;

import java.util.Arrays;

import push.service.Constants;

/**
 * 心跳回包（服务器 -> 客户端）的格式：
 * <pre>
 * byte[0]：包类型 = Constants.TYPE_ACK (0x02)；消息分片的包头只用最高位（0x80 / 0x00），不会是 0x02
 * byte[1]：状态，1 = 分配了 uuid，其它 = 没有分配（客户端删除缓存的 uuid）
 * byte[2]：uuid 长度 n（无符号）
 * byte[3]~byte[2+n]：uuid，客户端原样缓存，之后的心跳里原样带回
 * </pre>
 */
public class PacketHeader {

    private static final int STATUS_GRANTED = 1;

    /**
     * 是否心跳回包
     */
    public static boolean isValidType(byte type) {
        return type == Constants.TYPE_ACK;
    }

    /**
     * 心跳回包是否分配了 uuid
     */
    public static boolean isValid(byte[] data) {
        if (data == null || data.length < 3 || !isValidType(data[0]) || data[1] != STATUS_GRANTED) {
            return false;
        }
        // The mask makes a length byte above 127 read as 128 to 255 instead of a negative number.
        // For example, 0xC8 gives 200, so the packet must be at least 203 bytes long.
        int len = data[2] & 0xFF;
        return len > 0 && data.length >= 3 + len;
    }

    public static byte[] extractUuid(byte[] data) {
        return Arrays.copyOfRange(data, 3, 3 + (data[2] & 0xFF));
    }
}
