/*
 * Blocks on the shared socket and hands a copy of each datagram's bytes to the listener until it
 * is stopped or the socket fails. The stop flag is static, so stopReceiving affects every instance
 * and constructing a new one clears it.
 */
package push.udp;

import android.os.Looper;

import push.listener.PushListener;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

public class ReceiveThread extends Thread {
    private DatagramSocket socket;
    private static boolean stopped = false;
    private PushListener listener;
    public ReceiveThread(DatagramSocket socket, PushListener pushListener) {
          this.socket = socket;
        this.listener = pushListener;
        // 新的接收线程重新开始接收（stopReceiving 之后重启推送）
        stopped = false;
    }

    @Override
    public void run() {
        try {
            if (Looper.myLooper() == null) Looper.prepare();
            // The flag is checked only between datagrams. A thread blocked in receive ends when
            // the socket is closed, through the exception path.
            while (!stopped) {
                // A fresh 1024-byte buffer is used for each datagram, so longer datagrams are cut
                // to 1024 bytes; the copy passes only the received length.
                DatagramPacket respPacket = new DatagramPacket(new byte[1024], 1024);
                socket.receive(respPacket);
                listener.onReceive(Arrays.copyOfRange(respPacket.getData(), respPacket.getOffset(), respPacket.getOffset() + respPacket.getLength()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopReceiving() {
        stopped = true;
    }
}
