/*
 * Runs sipp as a child process and gives the tests what they need to follow a SIP exchange. start
 * finds a free port, builds the command line and launches sipp in a fresh temporary directory.
 * awaitListening then polls that port, and messages rereads sipp's message log. The static await
 * drives the main looper while it polls, so app callbacks run while sipp waits on them; awaitExit
 * builds on it. Every wait ends at WAIT_MILLIS, and close ends the process when used through
 * try-with-resources.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A SIP peer played by Debian's sipp (package sip-tester) over TCP on a free loopback port, with a
 * scenario of stubs/voip-server/sipp; its messages are logged to a file the test can read.
 */
public final class SippPeer implements AutoCloseable {

    /** Bound of every wait on the SIP exchange: a busy machine is slow. */
    private static final long WAIT_MILLIS = 30000;

    /**
     * The running sipp, which close ends.
     */
    private final Process process;
    private final int port;
    /**
     * The log sipp writes with -trace_msg; it does not exist until sipp logs its first message.
     */
    private final File messages;

    private SippPeer(Process process, int port, File messages) {
        this.process = process;
        this.port = port;
        this.messages = messages;
    }

    /** Starts sipp with the scenario and extra arguments (keys; the remote host for a caller). */
    public static SippPeer start(String scenario, String... args) throws IOException {
        int port;
        // Binding port 0 and closing again yields a port that was free a moment ago; sipp binds it
        // afterwards.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Each peer gets its own directory, which is also sipp's working directory, so the files
        // of peers run together never mix.
        File dir = Files.createTempDirectory("sipp").toFile();
        File messages = new File(dir, "messages.log");
        // -t t1 is TCP over one socket, -i and -p set the local address and port, and -nostdin
        // stops keyboard input. -trace_msg with -message_file logs every message to the given
        // file.
        List<String> command = new ArrayList<>(Arrays.asList("sipp",
                "-sf", new File("stubs/voip-server/sipp/" + scenario).getAbsolutePath(),
                "-t", "t1", "-i", "127.0.0.1", "-p", String.valueOf(port), "-nostdin",
                "-trace_msg", "-message_file", messages.getAbsolutePath()));
        // Extra arguments follow, for example -key pairs that fill scenario keywords, or a
        // caller's remote host last.
        command.addAll(Arrays.asList(args));
        // Standard error goes with standard output into screen.log, so sipp's output is kept and
        // no unread pipe can fill up.
        Process process = new ProcessBuilder(command).directory(dir)
                .redirectErrorStream(true).redirectOutput(new File(dir, "screen.log")).start();
        return new SippPeer(process, port, messages);
    }

    /** Waits until sipp takes TCP connections on its port. */
    public SippPeer awaitListening() {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        // A sipp that has exited, for example on a bad scenario, ends the loop early and fails
        // below without waiting the full 30 s.
        while (System.currentTimeMillis() < end && process.isAlive()) {
            try (Socket socket = new Socket()) {
                // Each attempt waits up to 1 s; a refused connection sleeps 20 ms and retries.
                socket.connect(new InetSocketAddress("127.0.0.1", port), 1000);
                return this;
            } catch (IOException e) {
                sleep();
            }
        }
        throw new AssertionError("sipp does not listen on " + port);
    }

    public int port() {
        return port;
    }

    /** The SIP messages sipp sent and received so far. */
    public String messages() {
        try {
            // The whole file is read on every call, so contains checks match any message logged so
            // far. A missing file or a read error gives an empty string.
            return messages.exists() ? new String(Files.readAllBytes(messages.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    /** Exit code once sipp ended by itself (a caller's scenario), running the main looper meanwhile. */
    public int awaitExit() {
        // If sipp never exits, await fails with timed out before exitValue, which would throw on a
        // live process.
        await(() -> !process.isAlive());
        return process.exitValue();
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        // destroy asks the process to end; if it is still running after 5 s, it is killed
        // forcibly.
        if (!process.waitFor(5, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
    }

    /** Runs the main looper until the condition holds, within WAIT_MILLIS. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        // The condition is tested first, so one that already holds returns without idling the
        // looper.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs every task now due on the main looper, where the app's callbacks arrive; the
            // short sleep then lets other threads advance.
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // The condition is checked once more after the deadline, so one that turned true in the
        // last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
