/*
 * Drives two Home tiles of the launcher through the game login and checks the game screens they
 * start. Each test points the app at the fast backend, logs in as demo, then launches
 * MainActivity. tapHomeTile taps a tile, waits for the started Intent and asserts its target
 * class, and the test then builds that screen from the Intent. The plain game screen is checked by
 * its WebView's URL, including a refresh after a second login. The AGIN screen is checked by
 * whether it embeds the manager singleton's view.
 */
package com.selsavan.app.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavan.app.R;
import com.valvonex.gamecache.manager.AGINCacheWebViewManager;
import com.valvonex.webview.x5.ProgressWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import cache.CacheManager;
import testsupport.TestServers;

/**
 * Home's game launchers: after the game login they open the game screens, which show the game the
 * login got.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWebViewTest {

    /**
     * Built fresh in login() and torn down in close(), so each test works against exactly one
     * launcher.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void login() {
        // Written before the login and the launch so the app's requests reach the fast backend,
        // whose base URL the later URL assertions compare against.
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
        // The session exists before MainActivity starts; the tile taps below rely on it for the
        // game login.
        TestServers.login("demo", "demo123");
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    /** A test's launcher is closed after it: the live-casino game view is one per process. */
    @After
    public void close() {
        main.pause().stop().destroy();
    }

    /** Taps the tile on the launcher's Home tab; returns the game screen it starts once the game login is in. */
    private Intent tapHomeTile(int tile, Class<?> screen) {
        TestServers.tap(MainActivityTest.tabFragment(main.get(), 0).getView().findViewById(tile));
        // The game screen starts only after the game login answers, which happens after the tap
        // returns, so the test polls until Robolectric records a started activity;
        // getNextStartedActivity then consumes that record.
        TestServers.await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void launcherLoginOpensTheOtherGameScreenOnTheUrlTheLoginGot() {
        Intent next = tapHomeTile(R.id.lottery, OtherGameWebViewActivity.class);

        OtherGameWebViewActivity game = Robolectric.buildActivity(OtherGameWebViewActivity.class, next).setup().get();
        assertEquals("AG彩票", ((TextView) game.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup content = game.findViewById(R.id.view_content);
        ProgressWebView webView = (ProgressWebView) content.getChildAt(0);
        String url = webView.getWebView().getUrl();
        // The URL is also the assertion message, so a failure prints it; it must start with the
        // backend's base URL and carry platform=KENO.
        assertTrue(url, url.startsWith(TestServers.backend.getBaseUrl()) && url.contains("platform=KENO"));

        // refresh logs in again: after another user's login the game is that user's
        TestServers.backend.getState().addUser("other", "pass123", "");
        TestServers.login("other", "pass123");
        game.findViewById(R.id.iv_refresh_game).performClick();
        // The refresh reloads after the click returns; polling for user=other proves the reload
        // used the second login, and the platform must still be KENO.
        TestServers.await(() -> webView.getWebView().getUrl().contains("user=other"));
        assertTrue(webView.getWebView().getUrl(), webView.getWebView().getUrl().contains("platform=KENO"));
    }

    @Test
    public void aginLoginOpensItsScreenOnTheManagersLoadedView() {
        Intent next = tapHomeTile(R.id.aggj, AGINGameWebViewActivity.class);

        AGINGameWebViewActivity game = Robolectric.buildActivity(AGINGameWebViewActivity.class, next).setup().get();
        ViewGroup content = game.findViewById(R.id.view_content);
        AGINCacheWebViewManager manager = AGINCacheWebViewManager.getInstance();
        // assertSame means the screen embeds the manager singleton's own content view rather than
        // a new one, and that view's WebView is the one holding the AGIN URL.
        assertSame(manager.getContentView(), content.getChildAt(0));
        String url = manager.getProgressWebView().getWebView().getUrl();
        assertTrue(url, url.contains("platform=AGIN"));
    }
}
