/*
 * Collects fragments per message id in a static map until one arrives whose flag is 1. It then
 * sorts that id's fragments by index, concatenates their bodies and decodes them as UTF-8 into a
 * Message2. The queue stays in the map after assembly until Notifier.showMessage removes it
 * through removeQueue. Fragments reach here from the receive thread via PacketParser.
 */
package push.service;

import com.valvonex.utils.AppLogger;
import push.message.Fragment2;
import push.message.Message2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息分片回收器，将所有分片全部收集到之后，在组装成消息
 */

public class MessageAssembler {
    //当前分片队列<id,分片集合>
    private static Map<String, ArrayList<Fragment2>> queues = new HashMap<>();

    /**
     * Returns the message when this fragment completes its id, otherwise null. Duplicates are not
     * filtered, so a repeated fragment is appended again and its bytes appear twice.
     */
    public static Message2 addFragment(Fragment2 fragment) {
        ArrayList<Fragment2> queue;
        String id = fragment.getId();
        if (queues.containsKey(id)) {
            //说明已经存在了
            queue = queues.get(id);
        } else {
            queue = new ArrayList<>();
        }
        queue.add(fragment);
        // For an existing id this re-puts the same list; for a new id it registers the list.
        queues.put(id, queue);
        AppLogger.debug("PUSH LOG:::queues.size()--------->" + queues.size());
        if (isComplete(fragment, queue)) {
            return assemble(queue);
        }
        return null;
    }

    /**
     * 解码
     *
     * @param bytes 按UTF-8解码
     */
    private static String decode(byte[] bytes) {
        // Returns null if decoding throws; the UTF-8 charset is always available in Java.
        String s = null;
        try {
            s = new String(bytes, "UTF-8");
            AppLogger.debug("PUSH LOG:::--------->s----" + s);
            return s;
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * 消息处理完成。移除队列
     */
    public static void removeQueue(String id) {
        if (queues.containsKey(id)) {
            queues.remove(id);
        }
    }

    /**
     * 判断当前分片数据是否收集完成
     *
     * @param fragment 当前分片
     * @param queue    队列
     * @return true表示所有分片已经收集完成
     */
    private static boolean isComplete(Fragment2 fragment, ArrayList<Fragment2> queue) {
        // Completion depends only on this fragment's flag, not on the queue size or count. For
        // example, fragments with indexes 2 and 0 followed by a flagged index 1 are assembled as
        // all three.
        int flag = fragment.getFlag();
        return flag == 1;
    }

    /**
     * 组装消息
     */
    private static Message2 assemble(ArrayList<Fragment2> queue) {
        //先按照索引从低到高排序
        Collections.sort(queue, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByIndex((Fragment2) o1, (Fragment2) o2);
            }

            public int compareByIndex(Fragment2 o1, Fragment2 o2) {
                // Sorts in ascending order of index. The index comes from a signed byte, so an
                // index of -1 sorts before 0.
                return new Integer(o1.getIndex()).compareTo(new Integer(o2.getIndex()));
            }
        });
        Message2 message = new Message2();
        //首先确定字节数组总长度
        int totalLength = 0;
        for (Fragment2 fragment : queue) {
            if (fragment.getData() != null)
                totalLength += fragment.getData().length;
        }

        // Sized to exactly the sum of the body lengths, so array() holds only message bytes. For
        // example, bodies of 3 and 5 bytes give an 8-byte buffer.
        ByteBuffer byteBuffer = ByteBuffer.allocate(totalLength);
        String lastId = null;
        for (Fragment2 fragment : queue) {
            // Every fragment in a queue has the same id, so the last one gives that id.
            lastId = fragment.getId();
            if (fragment.getData() != null)
                byteBuffer.put(fragment.getData());
        }
        ((Buffer) byteBuffer).flip();
        message.setContent(decode(byteBuffer.array()));
        message.setId(lastId);
        return message;
    }
}
