/*
 * Starts the shared servers once and gives the tests small helpers for the app's network and
 * input. start creates a fast and a slow backend plus an address nothing listens on, then writes
 * the app properties. It must run before the application is created, which is why the test classes
 * call it in @BeforeClass. The other helpers act on the running app: they set backend config, seed
 * the gateway cache and network state, log in, space taps in real time, and run the main looper
 * until a condition holds.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.in.net.HttpClient;
import com.in.net.tools.NetConstants;
import com.selsavan.app.LikeApp;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.models.UserModel;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.callback.NetCallback;
import backend.BackendStub;
import cache.CacheManager;

/**
 * The stand-in servers every test shares, started once on free loopback ports before the first
 * Application is created. The settings point the app at them through "app.<key>" properties.
 * The gateway list is read once by GatewayCheckManager, so it holds all three bases: the fast
 * backend, a slow one and one where nothing listens.
 */
public final class TestServers {

    /**
     * The fast backend, the only one named in the api, domain and server settings.
     */
    public static BackendStub backend;
    public static BackendStub slowBackend;
    /**
     * A base URL on a port that nothing listens on.
     */
    public static String deadBase;

    private TestServers() {
    }

    /**
     * synchronized so that two callers cannot both start servers.
     */
    public static synchronized void start() {
        // Later calls return at once and keep the first servers and properties.
        if (backend != null) {
            return;
        }
        try {
            backend = new BackendStub(0).start();
            slowBackend = new BackendStub(0).start();
            // slower than the fast base by a margin no busy machine closes, within the checks' 5 s timeout
            slowBackend.setVersionDelayMillis(2000);
            // The socket is closed before the address is used, so connections to it are refused.
            try (ServerSocket free = new ServerSocket(0)) {
                deadBase = "http://127.0.0.1:" + free.getLocalPort();
            }
        } catch (IOException e) {
            // A server that fails to start becomes an unchecked exception, so callers need not
            // declare IOException.
            throw new IllegalStateException(e);
        }
        String base = backend.getBaseUrl();
        // Comma-separated, in the order dead, slow, fast.
        System.setProperty("app.gateway.urls", deadBase + "," + slowBackend.getBaseUrl() + "," + base);
        System.setProperty("app.api.hosts", base);
        System.setProperty("app.domains", base);
        System.setProperty("app.server.url", base);
    }

    /**
     * Sets a public config value in both live backends: the start-up fetch goes through whichever
     * gateway it picks at random, so it then sees what the test's own fetch sees.
     */
    public static void putPublicConfig(String key, String value) {
        // The dead base has no state, so only the two live backends are set.
        backend.getState().putPublicConfig(key, value);
        slowBackend.getState().putPublicConfig(key, value);
    }

    /**
     * What the update tests start from: the app on Wi-Fi, with the fast backend as the gateway a
     * finished gateway check leaves behind.
     */
    public static void onWifiWithTheFastGateway() {
        // The fast backend is cached under cache_key_gateway, as a finished gateway check would
        // leave it.
        CacheManager.get().put("cache_key_gateway", backend.getBaseUrl());
        ConnectivityManager cm = (ConnectivityManager) LikeApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network with subtype 0, marked available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Logs in as the login screen does: the backend's answer is saved as the app's user. */
    public static void login(String name, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", name);
        params.put("password", password);
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals. It is set on the main looper, which await runs on this thread.
        final boolean[] done = new boolean[1];
        // Only handleData is overridden: a failed login never sets done, and await fails after 10
        // s.
        HttpClient.with(LikeApp.get()).post(NetConstants.Api.LOGIN, params, new NetCallback<UserModel>() {
            @Override
            public void handleData(UserModel data) {
                UserHelper.INSTANT.saveUser(data);
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    /**
     * A tap as a user makes it: the app's screens drop a tap within 500 ms of the last one, in
     * real time (UiUtils.isFastClick), so it comes later than that. True if the view has a click
     * listener.
     */
    public static boolean tap(View view) {
        try {
            // 600 ms is more than the 500 ms window in which the screens drop taps, so two taps in
            // a row are always at least 600 ms apart.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // performClick returns true when a click listener ran.
        return view.performClick();
    }

    /** Runs the main looper until the condition holds: callbacks are delivered there. */
    public static void await(BooleanSupplier condition) {
        // Waits at most 10 s, a third of SippPeer's bound.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupt ends the wait without the final check, after restoring the
                // interrupt flag.
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
