/*
 * Sends a heartbeat datagram to the push server on each run. From construction onward, a
 * ReceiveThread reads replies on the same socket. The socket and packet are created once: run
 * re-encodes the heartbeat each time, setServer changes the destination in place, and close shuts
 * the socket, which ends the receiver. Failures are reported to the listener instead of thrown.
 */
package push.udp;

import com.valvonex.push.heartbeat.HeartbeatPackage;
import com.valvonex.utils.AppLogger;
import push.listener.PushListener;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 心跳发送器
 */
public class HeartbeatSender implements Runnable {

    private DatagramPacket packet;
    private DatagramSocket socket;
    private PushListener listener;

    /**
     * @param host     目标服务器地址
     * @param port     目标服务器端口
     * @param listener 数据监听者
     */
    public HeartbeatSender(String host, int port, PushListener listener) {
        try {
            this.listener = listener;
            //定义服务器的地址、端口号、数据
            InetAddress address = InetAddress.getByName(host);
            //创建UDP Socket
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            byte[] data = HeartbeatPackage.INSTANT.encode();
            //创建UDP包
            packet = new DatagramPacket(data, data.length, address, port);
            // The receiver shares this socket, so replies sent to the heartbeat's local port reach
            // it.
            new ReceiveThread(socket,listener).start();
        } catch (Exception e) {
            // When construction fails, packet or socket stays null. Each later run then hits a
            // NullPointerException, which it catches and reports as another onError.
            this.listener.onError(new Error(e.getMessage()));
        }
    }

    @Override
    public void run() {
        try {
            AppLogger.debug("PUSH LOG:::目标服务器：" + packet.getAddress().toString() + "->端口：" + packet.getPort());
            byte[] data = HeartbeatPackage.INSTANT.encode();
            packet.setData(data);
            // onSend fires before socket.send, so it also fires for heartbeats that then fail to
            // send.
            listener.onSend(packet.getData());
            //发送数据
            socket.send(packet);
        } catch (Exception e) {
            listener.onError(new Error(e.getMessage()));
        }
    }

    /**
     * 更新当前最新服务器
     *
     * @param host 服务器地址
     * @param port 服务器端口
     */
    public void setServer(String host,int port) {
        try {
            // If resolution throws, neither the address nor the port changes, and the error is
            // only printed, not passed to the listener.
            packet.setAddress(InetAddress.getByName(host));
            packet.setPort(port);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭 socket，接收线程随之退出
     */
    public void close() {
        if (socket != null) socket.close();
    }
}
