package com.selsavan.app.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.in.net.exception.NetException;
import com.selsavan.app.R;
import com.valvonex.gamecache.callback.GameLoginCallback;
import com.valvonex.gamecache.manager.AGINCacheWebViewManager;
import com.valvonex.webview.x5.ProgressWebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import cache.CacheManager;
import game.UserDataCache;
import testsupport.TestServers;

/**
 * Home's game launchers: after the game login they open the game screens, which show the game the
 * login got.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWebViewTest {

    private FragmentActivity launcher;

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void login() {
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
        TestServers.login("demo", "demo123");
        launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }


    /** Callback of a launcher: when the login succeeds it opens the game screen. */
    private abstract static class Launch implements GameLoginCallback {
        String url;
        NetException error;

        @Override
        public void onGameLoginStartRequest(ProgressWebView webView) {
        }

        @Override
        public void onGameLoginSuccess(ProgressWebView webView, String url, boolean fromCache) {
            this.url = url;
            open();
        }

        @Override
        public void onGameLoginError(NetException error) {
            this.error = error;
        }

        abstract void open();
    }

    private Intent startedScreen(Launch launch, Class<?> screen) {
        TestServers.await(() -> launch.url != null || launch.error != null);
        assertNotNull(launch.url);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void launcherLoginOpensTheOtherGameScreenOnTheUrlTheLoginGot() {
        Launch launch = new Launch() {
            @Override
            void open() {
                OtherGameWebViewActivity.toOtherGame(launcher, "AG彩票");
            }
        };
        UserDataCache.getInstance().requestGameLogin("KENO", "", "", "", false, true, launch);
        Intent next = startedScreen(launch, OtherGameWebViewActivity.class);

        OtherGameWebViewActivity game = Robolectric.buildActivity(OtherGameWebViewActivity.class, next).setup().get();
        assertEquals("AG彩票", ((TextView) game.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup content = game.findViewById(R.id.view_content);
        ProgressWebView webView = (ProgressWebView) content.getChildAt(0);
        assertEquals(launch.url, webView.getWebView().getUrl());
        assertTrue(launch.url, launch.url.startsWith(TestServers.backend.getBaseUrl()) && launch.url.contains("platform=KENO"));

        // refresh logs in again: after another user's login the game is that user's
        TestServers.backend.getState().addUser("other", "pass123", "");
        TestServers.login("other", "pass123");
        game.findViewById(R.id.iv_refresh_game).performClick();
        TestServers.await(() -> webView.getWebView().getUrl().contains("user=other"));
        assertTrue(webView.getWebView().getUrl(), webView.getWebView().getUrl().contains("platform=KENO"));
    }

    @Test
    public void aginLoginOpensItsScreenOnTheManagersLoadedView() {
        Launch launch = new Launch() {
            @Override
            void open() {
                AGINGameWebViewActivity.toAGINGame(launcher);
            }
        };
        AGINCacheWebViewManager.requestGameUrl().requestLogin(launch);
        Intent next = startedScreen(launch, AGINGameWebViewActivity.class);

        AGINGameWebViewActivity game = Robolectric.buildActivity(AGINGameWebViewActivity.class, next).setup().get();
        ViewGroup content = game.findViewById(R.id.view_content);
        AGINCacheWebViewManager manager = AGINCacheWebViewManager.getInstance();
        assertSame(manager.getContentView(), content.getChildAt(0));
        assertEquals(launch.url, manager.getProgressWebView().getWebView().getUrl());
        assertTrue(launch.url, launch.url.contains("platform=AGIN"));
    }
}
