/*
 * Logs in against the local test backend through the app's HTTP client, keeps the returned token
 * in the cache, then asks the AGQJ web-view manager to log into a game and checks the URL it
 * loads. Both requests are asynchronous, so each one fills a one-element array from its callback
 * and TestServers.await polls that array. The game login starts only after the token is cached.
 * Two URLs are then passed straight to the manager's WebViewClient to see which navigations it
 * takes over and which it leaves to the WebView.
 */
package com.valvonex.gamecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.in.net.tools.NetConstants;
import com.selsavan.app.LikeApp;
import com.selsavan.app.models.UserModel;
import com.tencent.smtt.sdk.WebViewClient;
import com.valvonex.gamecache.callback.GameLoginCallback;
import com.valvonex.gamecache.manager.AGQJCacheWebViewManager;
import com.valvonex.webview.x5.ProgressWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.callback.NetCallback;
import cache.CacheManager;
import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Test
    public void managerLoadsTheGameUrlItGotFromTheBackend() {
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
        Map<String, String> params = new HashMap<>();
        params.put("login_name", "demo");
        params.put("password", "demo123");
        // A one-element array lets the anonymous callback set a flag that the test thread can
        // read. The await below polls it.
        final boolean[] loggedIn = new boolean[1];
        HttpClient.with(LikeApp.get()).post(NetConstants.Api.LOGIN, params, new NetCallback<UserModel>() {
            @Override
            public void handleData(UserModel data) {
                // The game login further down starts only after this has run, so the token is
                // already in the cache when it goes out.
                CacheManager.get().put("user_token", data.getUserToken());
                loggedIn[0] = true;
            }
        });
        // Blocks until handleData has run. Without this wait the game login could start before any
        // token is cached.
        TestServers.await(() -> loggedIn[0]);

        final String[] url = new String[1];
        final NetException[] error = new NetException[1];
        AGQJCacheWebViewManager manager = AGQJCacheWebViewManager.getInstance();
        // Either the success or the error callback ends the wait below. Only a success counts as a
        // pass.
        manager.loginGame(null, "game", new GameLoginCallback() {
            @Override
            public void onGameLoginStartRequest(ProgressWebView view) {
            }

            @Override
            public void onGameLoginSuccess(ProgressWebView view, String gameUrl, boolean fromCache) {
                url[0] = gameUrl;
            }

            @Override
            public void onGameLoginError(NetException e) {
                error[0] = e;
            }
        });
        // An error also ends the wait, so a failed login fails at once on assertNotNull and the
        // test does not sit polling.
        TestServers.await(() -> url[0] != null || error[0] != null);

        assertNotNull(url[0]);
        // The URL itself is the failure message, so a failed check shows what was actually loaded.
        assertTrue(url[0], url[0].startsWith(TestServers.backend.getBaseUrl()) && url[0].contains("platform=AGQJ"));
        // The manager's own web view must have navigated to exactly the URL the callback reported.
        assertEquals(url[0], manager.getProgressWebView().getWebView().getUrl());
        // the page's lobby signal is turned into the manager's state
        WebViewClient client = manager.getProgressWebView().getWebView().getWebViewClient();
        // A true result means the client consumed the navigation instead of letting the WebView
        // load it. The manager's gameResult then shows how it read the page.
        assertTrue(client.shouldOverrideUrlLoading(manager.getProgressWebView().getWebView(), "https://localhost/portrait.html"));
        assertEquals(AGQJCacheWebViewManager.GameResult.toLobbySuccess, manager.gameResult);
        // a link with no path, such as a mail address on the game page, is left to the WebView
        assertFalse(client.shouldOverrideUrlLoading(manager.getProgressWebView().getWebView(), "mailto:support@example.com"));
    }
}
