/*
 * Holds one received piece of a pushed message as PacketParser builds it. It carries the message
 * id as a decimal string, the body bytes (null when empty), the index used to order pieces and a
 * flag that MessageAssembler checks. PacketParser sets count to 0.
 */
package push.message;

public class Fragment2 {
    /**
     * 当前分片id
     */
    private String id;

    /**
     * 当前分片数据
     */
    private byte[] data;

    /**
     * 当前分片索引
     */
    private int index;

    /**
     * 分片总数
     */
    private int count;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * PacketParser sets 1 for a packet whose first-fragment bit is set; MessageAssembler assembles
     * the message as soon as a fragment with 1 arrives. The default is 0.
     */
    private int flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
