/*
 * Decodes one non-header datagram into a Fragment2 and feeds it to MessageAssembler; a completed
 * message is handed to Notifier.showMessage. Byte 0 is the head, byte 1 the body length, byte 2
 * the index and bytes 3 to 6 the message id in little-endian order. A first fragment's body is
 * copied from byte 3 using the full length. Other fragments' bodies are copied from byte 7, with
 * the length reduced by 4.
 */
package push.service;

import android.content.Context;
import android.support.annotation.Nullable;

import com.valvonex.utils.AppLogger;
import push.message.Fragment2;
import push.message.Message2;

import java.nio.ByteBuffer;

/**
 * 包分析
 */

public class PacketParser {
    public static void parse(Context context, byte[] data) {
        byte head = data[0];
        // The mask keeps lengths from 128 to 255 positive instead of negative.
        int bodyLength = (data[1] & 0xFF);
        byte fragId = data[2];
        // bits[0] is taken as the first-fragment marker; which bit of head that is depends on
        // PushUtils.toBits.
        int[] bits = PushUtils.toBits(head);
        boolean isFirst = bits[0] == 1;
        Fragment2 fragment = new Fragment2();
        // fragId is a signed byte, so indexes above 127 arrive as negative numbers.
        fragment.setIndex(fragId);
        byte[] intData = new byte[4];
        intData[0] = data[3];
        intData[1] = data[4];
        intData[2] = data[5];
        intData[3] = data[6];
        // ByteBuffer reads big-endian, and reverseBytes turns the result into the little-endian
        // value. For example, bytes 01 00 00 00 give 0x01000000, which becomes 1.
        int id = ByteBuffer.wrap(intData).getInt();
        //反转字节序，才能和总id对上
        AppLogger.debug("PUSH LOG:::->1=" + id);
        id = Integer.reverseBytes(id);
        AppLogger.debug("PUSH LOG:::->2=" + id);
        byte[] body;
        if (isFirst) {
            fragment.setId(String.valueOf(id));
            // Flag 1 makes MessageAssembler assemble the message as soon as this fragment is
            // added.
            fragment.setFlag(1);
            body = extractBody(data, bodyLength, true);
        } else {
            fragment.setId(String.valueOf(id));
            body = extractBody(data, bodyLength, false);
        }
        fragment.setData(body);
        fragment.setCount(0);
        Message2 message = MessageAssembler.addFragment(fragment);
        if (message != null) {
            Notifier.showMessage(context, message);
        }
    }

    /**
     * 提取消息体
     */
    @Nullable
    private static byte[] extractBody(byte[] data, int bodyLength, boolean isFirst) {

        // A zero length gives a null body, which assemble skips.
        if (bodyLength <= 0)
            return null;
        byte[] body;
        if (isFirst) {
            AppLogger.debug("PUSH LOG:::从第三位去消息体-----------------------");
            body = copyRange(data, 3, bodyLength);
        } else {
            AppLogger.debug("PUSH LOG:::从第七位去消息体-----------------------");
            // For example, a length of 10 copies the 6 bytes at positions 7 to 12. A length of 1
            // to 3 makes len negative, so new byte[len] throws NegativeArraySizeException.
            bodyLength = bodyLength - 4;
            body = copyRange(data, 7, bodyLength);
        }
        return body;
    }

    /**
     * 获取某个范围值
     */
    private static byte[] copyRange(byte[] src, int offset, int len) {
        int srcLen = src.length;
        // Throws when the datagram is shorter than offset plus len; parse does not catch this.
        if (srcLen < (offset + len)) {
            throw new RuntimeException("数组长度太短");
        }
        byte[] data = new byte[len];
        for (int i = offset; i < offset + len; i++) {
            data[i - offset] = src[i];
        }
        return data;
    }
}
