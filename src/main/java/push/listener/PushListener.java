package push.listener;

/**
 * 与服务器进行数据交互
 */

public interface PushListener {
    /**
     * 发送
     */
    void onSend(byte[] data);

    /**
     * 收到的数据包，看包的首字节决定包类型
     *
     * @param data 接收到包
     *             byte[0]：包头----->1字节
     *             byte[1]：长度----->1字节
     *             byte[2]：分片索引----->1字节
     *             byte[3]~byte[6]：消息id----->4字节
     */
    void onReceive(byte[] data);

    /**
     * 发送失败回调
     */
    void onError(Error error);
}
