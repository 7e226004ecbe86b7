/*
 * Stand-in for the app's UDP push server (the real one is not rebuilt): only what a test of the
 * push client (push.*, com.valvonex.push.*) needs. Listens on 127.0.0.1.
 * <p>
 * Client -> server: every datagram is a heartbeat (HeartbeatPackage): byte0 flag (bit7 = 1,
 * bit6 = uuid present, bit5 = app in foreground), byte1 length, byte2 order, then uuid + userId,
 * or 0x01 + userId + projectId. Each one is recorded and answered.
 * <p>
 * Heartbeat reply (service.PacketHeader): byte0 0x02, byte1 status (1 = granted, 0 = not), byte2
 * uuid length n, then n uuid bytes. A client (known by its source address) is granted one 16-byte
 * uuid; a heartbeat carrying a uuid this server did not grant to that address gets status 0.
 * <p>
 * Message (PacketParser): the UTF-8 text "id|title|content|link" in fragments. Final fragment:
 * [0x80, n, index, n body bytes] (n &lt;= 255); other fragments: [0x00, n + 4, index, 4 id bytes,
 * n body bytes] (n &lt;= 251). The parser reads the id from bytes 3..6 of every fragment, which in
 * the final one are its first body bytes, so those 4 bytes serve as the id of all fragments.
 */
package pushserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PushServerStub {

    private static final int MAX_FINAL = 255;
    private static final int MAX_OTHER = 251;

    private DatagramSocket socket;
    private final Map<SocketAddress, byte[]> uuids = new HashMap<>();
    private final List<byte[]> heartbeats = new ArrayList<>();
    private SocketAddress lastClient;

    /**
     * @param port 0 for a free port
     */
    public synchronized void start(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        final DatagramSocket s = socket;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[1024];
                while (!s.isClosed()) {
                    try {
                        DatagramPacket packet = new DatagramPacket(buf, buf.length);
                        s.receive(packet);
                        onHeartbeat(Arrays.copyOf(packet.getData(), packet.getLength()), packet.getSocketAddress());
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        }, "push-server-stub");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized int getPort() {
        return socket.getLocalPort();
    }

    /**
     * The heartbeats received so far, in order.
     */
    public synchronized List<byte[]> getHeartbeats() {
        return new ArrayList<>(heartbeats);
    }

    /**
     * Waits until at least count heartbeats have arrived; false on timeout.
     */
    public synchronized boolean awaitHeartbeats(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (heartbeats.size() < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) return false;
            wait(left);
        }
        return true;
    }

    /**
     * Sends the text as a message to the client that sent the last heartbeat.
     */
    public synchronized void send(String text) throws IOException {
        if (lastClient == null) throw new IllegalStateException("no client has sent a heartbeat");
        for (byte[] fragment : fragments(text.getBytes(StandardCharsets.UTF_8))) {
            socket.send(new DatagramPacket(fragment, fragment.length, lastClient));
        }
    }

    public synchronized void stop() {
        if (socket != null) socket.close();
    }

    private synchronized void onHeartbeat(byte[] data, SocketAddress from) throws IOException {
        heartbeats.add(data);
        lastClient = from;
        notifyAll();
        boolean hasUuid = data.length > 0 && (data[0] & 0x40) != 0;
        byte[] uuid = uuids.get(from);
        byte status = 1;
        if (uuid == null) {
            ByteBuffer b = ByteBuffer.allocate(16);
            UUID u = UUID.randomUUID();
            uuid = b.putLong(u.getMostSignificantBits()).putLong(u.getLeastSignificantBits()).array();
            uuids.put(from, uuid);
            if (hasUuid) status = 0;
        } else if (hasUuid && (data.length < 3 + uuid.length
                || !Arrays.equals(uuid, Arrays.copyOfRange(data, 3, 3 + uuid.length)))) {
            status = 0;
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(0x02);
        reply.write(status);
        reply.write(status == 1 ? uuid.length : 0);
        if (status == 1) reply.write(uuid);
        byte[] bytes = reply.toByteArray();
        socket.send(new DatagramPacket(bytes, bytes.length, from));
    }

    private static List<byte[]> fragments(byte[] body) {
        List<byte[]> list = new ArrayList<>();
        if (body.length <= MAX_FINAL) {
            list.add(packet(0x80, 0, null, body, 0, body.length));
            return list;
        }
        int finalStart = body.length - MAX_FINAL;
        int count = (finalStart + MAX_OTHER - 1) / MAX_OTHER + 1;
        if (count > 128) throw new IllegalArgumentException("message too long");
        byte[] id = Arrays.copyOfRange(body, finalStart, finalStart + 4);
        int index = 0;
        for (int off = 0; off < finalStart; off += MAX_OTHER) {
            list.add(packet(0x00, index++, id, body, off, Math.min(MAX_OTHER, finalStart - off)));
        }
        list.add(packet(0x80, index, null, body, finalStart, MAX_FINAL));
        return list;
    }

    private static byte[] packet(int head, int index, byte[] id, byte[] body, int off, int len) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head);
        out.write(id == null ? len : len + 4);
        out.write(index);
        if (id != null) out.write(id, 0, 4);
        out.write(body, off, len);
        return out.toByteArray();
    }
}
