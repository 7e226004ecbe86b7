/*
 * Exercises the slot-games tab inside the launcher activity against the local backend: paging by
 * dragging up, the platform filter drawer, favorites of a logged-in user, the redirects to login
 * and search, opening a game, and the jackpot counter's format. openTab builds MainActivity,
 * selects tab 2 and waits until its grid and platform list exist. The helpers then read the grid's
 * SoltGameAdapter, feed synthetic touches, and count the backend's logged slot queries from an
 * offset, so queries from earlier tests are ignored. host is the state shared between a test and
 * close, which destroys the launcher after every test.
 */
package com.selsavan.app.videogames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.in.net.HttpClient;
import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.activitys.OtherGameWebViewActivity;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.loginregiste.activity.LoginActivity;
import com.selsavan.app.videogames.activity.VideoGameSearchActivity;
import com.selsavan.app.videogames.model.FavoritesModel;
import com.selsavan.app.videogames.model.SoltGameModel;
import com.valvonex.webview.x5.GameWebView;
import com.valvonex.webview.x5.ProgressWebView;
import com.selsavan.app.activitys.MainActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.SoltGameAdapter;
import app.callback.NetCallback;
import cache.CacheManager;
import json.JsonUtil;
import testsupport.TestServers;

/**
 * The slot-games tab, as the launcher shows it: the game list with its filter drawer,
 * favorites, search bar and jackpot counter.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGamesTabTest {

    /**
     * Non-null only while a launcher is open, so close knows whether there is one to tear down.
     */
    private ActivityController<MainActivity> host;
    private View tab;

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void gateway() {
        // Every request in a test goes to the backend's base URL unless a test changes it, as the
        // failed load-more test does.
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
    }

    /** Logs in as a new user of the stand-in, who has no favorites yet. */
    private void login(String name) {
        // Each test logs in under its own name, so favorites added by one test never show up in
        // another.
        TestServers.backend.getState().addUser(name, "pass123", "");
        TestServers.login(name, "pass123");
    }

    /** A test's launcher is closed after it: the live-casino game view is one per process. */
    @After
    public void close() {
        // firstJackpotText already closes its own launcher, so host can be null here and nothing
        // must be destroyed twice.
        if (host != null) {
            host.pause().stop().destroy();
            host = null;
        }
    }

    /** The launcher, with a tap on its tab 电子游戏. */
    private void openTab() {
        host = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        ((TabLayout) host.get().findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Runs the work the tab selection posted, so the tab's fragment has a view before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        tab = MainActivityTest.tabFragment(host.get(), 2).getView();
        // The grid and the platform list come after the fragment's first layout, so the test waits
        // until both exist before any helper uses them.
        TestServers.await(() -> tab.findViewById(R.id.grid_view) != null && tab.findViewById(R.id.recycler_view_platform) != null);
    }

    private SoltGameAdapter games() {
        return (SoltGameAdapter) ((GridView) tab.findViewById(R.id.grid_view)).getAdapter();
    }

    private void awaitRows(int count) {
        TestServers.await(() -> games().getCount() == count);
    }

    /** A drag upward at the end of the list, as a finger asking for more. */
    private void dragUp() {
        GridView grid = tab.findViewById(R.id.grid_view);
        // Selecting the last row puts the grid at its end, and the 100 ms idle lets that layout
        // finish. The drag then goes from y 400 to y 100 on the refresh view, 300 pixels upward,
        // which the refresh view reads as a request for more.
        grid.setSelection(grid.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View refresh = tab.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /** Lets the drawer's slide run its frames to the end. */
    private void settle(DrawerLayout drawer) {
        // Ten rounds of 100 ms give the slide a second of frames, and each round calls
        // computeScroll to step the drawer's motion.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
    }

    private void tapHeart(int row) {
        // A row view made with no convert view is bound to that row's item, so tapping it runs the
        // adapter's own click handlers without the grid being laid out.
        games().getView(row, null, (GridView) tab.findViewById(R.id.grid_view)).findViewById(R.id.iv_game_love).performClick();
    }

    private void tapRow(int row) {
        games().getView(row, null, (GridView) tab.findViewById(R.id.grid_view)).performClick();
    }

    private List<Map<String, String>> queriesSince(int from) {
        List<Map<String, String>> all = TestServers.backend.games.getSlotQueries();
        // Copied so that the list a test holds no longer follows the log as later queries are
        // added.
        return new ArrayList<>(all.subList(from, all.size()));
    }

    @Test
    public void listPagesBy16AndADrawerFilterReloadsPageOneWithIt() {
        openTab();
        // Pages hold 16 games and the list has 36 in total, so the first two pages give 16 and 32
        // rows and the third adds only 4.
        awaitRows(16);
        dragUp();
        awaitRows(32);
        dragUp();
        awaitRows(36);

        DrawerLayout drawer = tab.findViewById(R.id.drawerLayout);
        tab.findViewById(R.id.tv_select).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // Taken after the drawer is open, so the first query from here on is the one the filter
        // sends.
        int before = TestServers.backend.games.getSlotQueries().size();
        RecyclerView platforms = tab.findViewById(R.id.recycler_view_platform);
        // The label at adapter position 2 is the MG platform, as the query and game name checks
        // below confirm.
        platforms.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_filter_label).performClick();
        // Six rows, not 36 plus six, so the filter replaces the list rather than appending to it.
        awaitRows(6);

        for (int i = 0; i < 6; i++) {
            assertTrue(games().getItem(i).gameName, games().getItem(i).gameName.startsWith("MG "));
        }
        Map<String, String> query = queriesSince(before).get(0);
        assertEquals("MG", query.get("platform"));
        // The filter starts over at page 1, whatever page the list had reached, and sends an empty
        // type.
        assertEquals("1", query.get("page"));
        assertEquals("", query.get("type"));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_empty).getVisibility());
        // Submitting closes the drawer, which is only seen after the slide has settled.
        tab.findViewById(R.id.tv_submit).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void loadMoreAfterAFailedLoadMoreAsksForTheSamePageAgain() {
        openTab();
        awaitRows(16);
        // Points the gateway at a dead address, so the next load-more request fails.
        CacheManager.get().put("cache_key_gateway", TestServers.deadBase);
        dragUp();
        // the failure starts the app's gateway check, which goes back to the live backend
        TestServers.await(() -> TestServers.backend.getBaseUrl().equals(CacheManager.get().getAsString("cache_key_gateway")));
        // The failed page added no rows.
        assertEquals(16, games().getCount());

        int before = TestServers.backend.games.getSlotQueries().size();
        dragUp();
        TestServers.await(() -> TestServers.backend.games.getSlotQueries().size() > before);
        // The retry asks for page 2 again, so the failure did not move the page counter on.
        assertEquals("2", queriesSince(before).get(0).get("page"));
        awaitRows(32);
        // Ids are zero-padded and counted from 001, so the 17th row having id 017 means no row was
        // skipped or repeated.
        assertEquals("017", games().getItem(16).gameId);
    }

    @Test
    public void favoriteAddedShowsInFavoritesAndCancelledLeavesTheEmptyView() {
        login("fav1");
        openTab();
        awaitRows(16);
        // The test keeps the item object itself, because the heart's success is seen as isFav
        // changing to 1 on that same object.
        SoltGameModel first = games().getItem(0);
        tapHeart(0);
        TestServers.await(() -> first.isFav == 1);

        tab.findViewById(R.id.rl_love).performClick();
        // Switching to favorites replaces the list with the one game just added.
        awaitRows(1);
        assertEquals(first.gameId, games().getItem(0).gameId);
        assertEquals(first.gameName, games().getItem(0).gameName);

        tapHeart(0);
        // Tapping the heart in the favorites list removes the game from it, and an empty favorites
        // list shows the empty view.
        awaitRows(0);
        TestServers.await(() -> tab.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void favoritesPagePast16() {
        login("fav2");
        // A one-element array, because the callbacks can't change a captured local; it counts the
        // adds the backend confirmed.
        final int[] added = new int[1];
        for (int i = 1; i <= 17; i++) {
            SoltGameModel game = new SoltGameModel();
            // Ids run from 001 to 017, and remarks carries the whole game as JSON.
            game.gameId = String.format("%03d", i);
            game.gameName = "game " + i;
            Map<String, String> params = new HashMap<>();
            params.put("game_id", game.gameId);
            params.put("remarks", JsonUtil.toJson(game));
            HttpClient.with(LikeApp.get()).post("public/game/addFavorites", params, new NetCallback<FavoritesModel>(false) {
                @Override
                public void handleData(FavoritesModel data) {
                    added[0]++;
                }
            });
        }
        // Seventeen favorites are one more than a page, so favorites take two pages.
        TestServers.await(() -> added[0] == 17);
        openTab();
        awaitRows(16);

        tab.findViewById(R.id.rl_love).performClick();
        awaitRows(16);
        dragUp();
        // The second page adds the one remaining favorite: 16 plus 1.
        awaitRows(17);
    }

    @Test
    public void favoritesLoggedOutOpenLoginAndSearchBarOpensSearch() {
        // Logged out, favorites need a login while search does not.
        UserHelper.INSTANT.logout();
        openTab();
        tab.findViewById(R.id.rl_love).performClick();
        // getNextStartedActivity takes the start off the queue, so the next call below sees only
        // the start that the search bar made.
        assertEquals(LoginActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.rl_search).performClick();
        assertEquals(VideoGameSearchActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedGameOpensOnItsPlatformAndIdAndLoggedOutOpensLogin() {
        login("player1");
        openTab();
        awaitRows(16);
        // row 8 is game 008 of MG
        tapRow(7);
        // Peeking waits for the start without taking it off the queue, and getNextStartedActivity
        // then takes it.
        TestServers.await(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(OtherGameWebViewActivity.class.getName(), next.getComponent().getClassName());
        OtherGameWebViewActivity game = Robolectric.buildActivity(OtherGameWebViewActivity.class, next).setup().get();
        // The content view's first child is the ProgressWebView, and the URL is read from the
        // GameWebView inside it.
        GameWebView web = ((ProgressWebView) ((ViewGroup) game.findViewById(R.id.view_content)).getChildAt(0)).getWebView();
        String url = web.getUrl();
        // The game URL is on the backend and carries the row's platform, its game id and the
        // logged-in user's name.
        assertTrue(url, url.startsWith(TestServers.backend.getBaseUrl()) && url.contains("platform=MG&")
                && url.contains("gameId=008&") && url.contains("user=player1"));
        // the screen's refresh logs in to the same game again (the page left first, so its load is seen)
        web.loadUrl("about:blank");
        game.findViewById(R.id.iv_refresh_game).performClick();
        TestServers.await(() -> !"about:blank".equals(web.getUrl()));
        // The refresh loads the same login URL as the first open.
        assertEquals(url, web.getUrl());

        UserHelper.INSTANT.logout();
        tapRow(7);
        // Logged out, tapping a game gives this toast and opens the login screen instead of the
        // game.
        assertEquals("请登录真钱游戏账号进行游戏", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The first text the jackpot counter shows for a jackpot of value. */
    private String firstJackpotText(String value) {
        // Set before the launcher opens, so the counter's first fetch already gets this value.
        TestServers.backend.games.setJackpot("PT", "_jackpot_all", value);
        openTab();
        final List<String> shown = new ArrayList<>();
        ((TextView) tab.findViewById(R.id.tv_bonus_pool_size)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text set on the counter is recorded, so the first entry is the first text
                // shown for the jackpot.
                shown.add(s.toString());
            }
        });
        TestServers.await(() -> !shown.isEmpty());
        // Closed here so that a second call in the same test can open a new launcher.
        close();
        return shown.get(0);
    }

    @Test
    public void jackpotCounterShowsTwoCentDigits() {
        String text = firstJackpotText("1234.02");
        // The first text is already 2 cents above the value, 1234.02 shown as 1,234.04, with the
        // CNY prefix and a thousands separator.
        assertTrue(text, text.startsWith("CNY ") && text.endsWith("1,234.04"));
        // one digit after the point is tenths: .5 is 50 cents, and the counter goes on from there
        text = firstJackpotText("1234.5");
        // The same 2-cent step from 1234.50 gives 1,234.52.
        assertTrue(text, text.endsWith("1,234.52"));
    }
}
