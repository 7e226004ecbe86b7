/*
 * Launches MainActivity the way the launcher does and checks each main tab against the stub
 * backends. It covers Home's feed, banners and login area; tab selection by extra and by new
 * Intent; Mine's balance, level and logout; the VIP dialog after a login from Home; the
 * live-casino tab's game page across logins; and the service dialog's call-back requests. launch()
 * resolves the launcher activity through the package manager and keeps its controller in a static
 * field, which close() destroys after every test. tabFragment() and binding() find a tab's
 * fragment by its class in TAB_CLASSES, and its data binding from the fragment's root view.
 * Backend data is seeded before launching, and results that arrive later are awaited by polling.
 */
package com.selsavan.app.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.fragments.HomeFragment;
import com.selsavan.app.fragments.MineFragment;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.loginregiste.activity.LoginActivity;
import com.selsavan.app.widget.ServiceDialog;
import com.selsavan.app.widget.VipDialog;
import com.selsavan.app.utils.AppUtils;
import com.valvonex.gamecache.manager.AGQJCacheWebViewManager;
import com.valvonex.hybrid.core.modules.forward.WebViewBundleModel;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;
import com.valvonex.webview.x5.GameWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.config.AppSettings;
import app.databinding2.HomeBinding;
import app.databinding2.MineBinding;
import app.watcher.ActivityStack;
import cache.CacheManager;
import backend.AccountRoutes;
import backend.BackendStub;
import testsupport.TestServers;

/**
 * The main tabs as the launcher opens them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
        // A banner of an app action. Added before any test: Home shows its feed from the answers
        // cached in this process, and the live ones only refresh that cache.
        for (BackendStub stub : new BackendStub[]{TestServers.backend, TestServers.slowBackend}) {
            // The javascript:openAGQJ() link is what the second banner page runs when clicked in
            // the Home test, switching the activity to tab 1.
            stub.getState().addFeedItem("banner", "1", "真人娱乐", "images/agqj.png", "javascript:openAGQJ();", false);
            // whichever gateway the start-up domain check reaches, the web domain is the fast base
            stub.getState().setDomains(Collections.singletonList(TestServers.backend.getBaseUrl()));
        }
    }

    @Before
    public void useFastGateway() {
        // Reset before every test because the gateway cache lives for the whole process and
        // outlives each activity; the app then sends its requests to the fast backend.
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
    }

    /**
     * Static so the static launch() can hand it to close(). It is null when no activity is open,
     * which close() checks because a failed assertion inside launch() leaves it unset.
     */
    private static ActivityController<MainActivity> controller;

    /** A test's activity is closed after it: the live-casino game view is one per process. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** The activity the manifest declares as MAIN/LAUNCHER, started as the launcher starts it. */
    static MainActivity launch(Intent extras) {
        // The package filter limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(LikeApp.get().getPackageName());
        List<ResolveInfo> found = LikeApp.get().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher entry is allowed, and it must be MainActivity, so a manifest that
        // adds or moves the launcher entry fails here.
        assertEquals(1, found.size());
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);
        // Names the resolved component on the Intent, so the activity is started with the
        // launcher's action and category and the manifest's class.
        main.setClassName(LikeApp.get(), found.get(0).activityInfo.name);
        if (extras != null) {
            main.putExtras(extras);
        }
        // setup() runs create, start, post-create, resume and visible, so the tabs' fragments
        // exist when launch returns.
        controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T binding(MainActivity activity, int tab) {
        // The binding is looked up from the fragment's root view. Because of the unchecked cast, a
        // wrong target type fails with ClassCastException where the caller assigns the result.
        return (T) DataBindingUtil.getBinding(tabFragment(activity, tab).getView());
    }

    static TabLayout tabs(MainActivity activity) {
        return activity.findViewById(R.id.tab_layout);
    }

    public static Fragment tabFragment(MainActivity activity, int tab) {
        // Matches the exact class with ==, so a subclass of a tab's fragment is not found; the
        // first match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == TAB_CLASSES[tab]) {
                return f;
            }
        }
        // Thrown as an AssertionError so a missing tab fails the test instead of returning null.
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Indexed by tab position as the tests use it: 0 Home, 1 the live-casino tab, 2 video games, 3
     * Mine.
     */
    static final Class<?>[] TAB_CLASSES = {
            HomeFragment.class,
            com.selsavan.app.fragments.NewAGQJFragment.class,
            com.selsavan.app.videogames.fragment.VideoGamesFragment.class,
            MineFragment.class,
    };

    @Test
    public void homeShowsTheStandInsBannersPromotionsAndWinners() {
        MainActivity activity = launch(null);
        // With no extra, the launcher opens on page 0.
        assertEquals(0, activity.getShowPage());
        HomeBinding home = binding(activity, 0);
        ViewPager banner = (ViewPager) home.banner.getChildAt(0);
        // Each list is filled by its own answer, so all four conditions are polled together before
        // any count is asserted.
        TestServers.await(() -> home.historyList.getAdapter() != null && home.recommendList.getAdapter() != null
                && home.rewardView.getData() != null && !home.rewardView.getData().isEmpty()
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // Two index promotions; one recommended game; the seeded winner; two banners.
        assertEquals(2, home.historyList.getAdapter().getItemCount());
        assertEquals(1, home.recommendList.getAdapter().getItemCount());
        assertTrue(home.rewardView.getData().get(0).toString().contains("百家乐"));
        assertEquals(2, banner.getAdapter().getCount());
        // No one is logged in here, so Home's login and register area stays visible.
        assertEquals(View.VISIBLE, home.loginRegisterLayout.getVisibility());
        assertEquals("首页", ((TextView) tabs(activity).getTabAt(0).getCustomView()
                .findViewById(R.id.textview)).getText().toString());
        assertEquals(4, tabs(activity).getTabCount());

        // a laid-out banner holds its first two pages
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Without measure and layout the ViewPager has created no page views, and getChildAt(0)
        // would have nothing to click.
        banner.layout(0, 0, 1080, 400);
        // a link banner opens its page in the app's web screen (AppHybridConfig's)
        banner.getChildAt(0).performClick();
        // The web screen's start is recorded on the application's shadow, so it is read there
        // rather than from the activity's.
        Intent page = shadowOf(LikeApp.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page settings travel as a serializable WebViewBundleModel under
        // HybridWebViewActivity.EXTRA_BUNDLE.
        WebViewBundleModel model = (WebViewBundleModel) page.getSerializableExtra(HybridWebViewActivity.EXTRA_BUNDLE);
        assertEquals(TestServers.backend.getBaseUrl() + "/player_guide.htm", model.getUrl());
        // openAGQJ() switches to the live-casino tab
        banner.getChildAt(1).performClick();
        assertEquals(1, activity.getShowPage());
    }

    @Test
    public void tabIndexExtraOpensItsTab() {
        Intent extras = new Intent();
        // The extra is the String "2", not an int; it selects the video-games tab.
        extras.putExtra("matin_tab_index", "2");
        MainActivity activity = launch(extras);
        assertEquals(2, activity.getShowPage());
        // AppUtils.startMainActivity hands the next tab to the running activity
        AppUtils.startMainActivity(activity, 3);
        // Robolectric records the start but does not deliver it, so the test hands the Intent to
        // onNewIntent itself, which reads the tab from it.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        activity.onNewIntent(next);
        assertEquals(3, activity.getShowPage());
    }

    @Test
    public void mineAfterLoginShowsLevelAndBalanceAndLogoutReturnsToHome() {
        // Seeded before the launch so the first balance answer already holds it; the string 1234.5
        // is shown with two decimals, as ¥ 1234.50.
        TestServers.backend.getState().setBalance("demo", "1234.5");
        MainActivity activity = launch(null);
        // the VIP club entry's label before a VIP member's score: no fixed figure
        assertEquals("可兑换积分", ((TextView) activity.findViewById(R.id.tv_redeem)).getText().toString());
        TestServers.login("demo", "demo123");
        // The login happens after the launch, so the names asserted below prove the running tabs
        // were updated without a relaunch.
        activity.selectTab(3);
        MineBinding mine = binding(activity, 3);
        HomeBinding home = binding(activity, 0);
        // "updataLoginInfo" reached both tabs
        assertEquals("demo", mine.userName.getText().toString());
        assertEquals("demo", home.userName.getText().toString());
        assertEquals(View.GONE, home.loginRegisterLayout.getVisibility());
        // The three figures arrive after the tab is shown and are polled together before the level
        // views are checked.
        TestServers.await(() -> "¥ 1234.50".equals(mine.tvBalance.getText().toString())
                && "5.60 万".equals(mine.currentbitmax.getText().toString())
                && "56000".equals(mine.tvRedeem.getText().toString()));
        assertEquals("Lv.1", mine.userLevel.getText().toString());
        assertEquals("Lv.2", mine.userNextLevel.getText().toString());
        assertEquals(100, mine.userLevelProgress.getProgress());
        assertEquals(View.VISIBLE, mine.ivVipLevel.getVisibility());

        // The logout reaches the tabs afterwards: the activity first returns to page 0, after
        // which both Mine and Home show the logged-out state.
        UserHelper.INSTANT.logout();
        TestServers.await(() -> activity.getShowPage() == 0);
        assertEquals("请先登录", mine.userName.getText().toString());
        assertEquals(View.VISIBLE, home.loginRegisterLayout.getVisibility());
    }

    @Test
    public void loginWithPointsShowsTheVipDialogOnHome() {
        // Two users with different points, so the second dialog can only show 8 if it reflects the
        // second login and not the first.
        TestServers.backend.getState().addUser("points1", "pts123", "");
        TestServers.backend.getState().setPoints("points1", 3);
        TestServers.backend.getState().addUser("points2", "pts123", "");
        TestServers.backend.getState().setPoints("points2", 8);
        MainActivity activity = launch(null);
        VipDialog vip = vipDialogAfterHomeLogin(activity, "points1");
        assertEquals("可用积分： 3", ((TextView) vip.getView().findViewById(R.id.tv_integral)).getText().toString());

        // closed, 我的 → 退出登录, and another user's login shows that user's points
        TestServers.tap(vip.getView().findViewById(R.id.iv_close));
        TestServers.tap(tabFragment(activity, 3).getView().findViewById(R.id.login_out));
        // Advances the main looper clock by 500 ms so posts delayed by the logout tap run before
        // the token is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // An empty token marks the logout as complete, so the next login starts from a logged-out
        // Home.
        TestServers.await(() -> AppSettings.getToken().isEmpty());
        vip = vipDialogAfterHomeLogin(activity, "points2");
        assertEquals("可用积分： 8", ((TextView) vip.getView().findViewById(R.id.tv_integral)).getText().toString());
    }

    /** Home's 登录, the login screen's form sent: the VIP dialog Home shows for what it hands back. */
    private static VipDialog vipDialogAfterHomeLogin(MainActivity activity, String user) {
        // Fetched before the login so that the same Home fragment's child manager is searched
        // afterwards.
        Fragment home = tabFragment(activity, 0);
        HomeBinding b = binding(activity, 0);
        TestServers.tap(b.login);
        // Home starts the login screen for a result; the recorded request Intent is reused both to
        // build LoginActivity and to deliver its result back.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        LoginActivity login = logInOn(request, user, "pts123");
        // what LoginActivity hands back reaches Home's login button (request 1002)
        shadowOf(activity).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Idling runs Home's result handling, which adds the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is registered in Home's child fragment manager under MineFragment's simple
        // name as its tag.
        Fragment vip = home.getChildFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
        assertTrue(vip instanceof VipDialog);
        return (VipDialog) vip;
    }

    /** The login screen the request opens, the form sent, until it finishes. */
    private static LoginActivity logInOn(Intent request, String user, String password) {
        // Built from the request Intent so the login screen receives what Home sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
        ((TextView) login.findViewById(R.id.userEdit)).setText(user);
        ((TextView) login.findViewById(R.id.pwdEdit)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // The screen finishing marks that the login answer was handled and the result was set.
        TestServers.await(login::isFinishing);
        return login;
    }

    @Test
    public void liveCasinoTabLoadsItsGamePage() {
        TestServers.login("demo", "demo123");
        MainActivity activity = launch(null);
        activity.selectTab(1);
        // The WebView belongs to the process-wide manager singleton, so the same object is watched
        // across the logouts and logins below.
        GameWebView game = AGQJCacheWebViewManager.getInstance().getProgressWebView().getWebView();
        TestServers.await(() -> game.getUrl() != null && game.getUrl().contains("platform=AGQJ"));

        // shown logged out the tab is blank; after a later login from 我的, showing it again loads
        // the new user's game without the refresh button
        UserHelper.INSTANT.logout();
        activity.selectTab(1);
        // Shown while logged out, the WebView is cleared to about:blank at once, without a wait.
        assertEquals("about:blank", game.getUrl());
        // The test leaves the tab first, so that selecting it again after the login is what
        // triggers the reload.
        activity.selectTab(3);
        TestServers.backend.getState().addUser("casino", "pass123", "");
        TestServers.login("casino", "pass123");
        activity.selectTab(1);
        TestServers.await(() -> game.getUrl().contains("platform=AGQJ") && game.getUrl().contains("user=casino"));

        // the page's rg hand-back opens the login screen over the shown tab; its login drops the
        // game, and the return to the tab loads the game of the user logged in there (the page's
        // hand-backs go to ActivityStack's top activity, which follows the process's first
        // Application: Robolectric makes one a test)
        ActivityStack.tracker.currentActivity = activity;
        // Calls the WebView client directly with a page URL whose method is rg, as the page would
        // navigate; the client turns it into a start of the login screen.
        game.getWebViewClient().shouldOverrideUrlLoading(game, TestServers.backend.getBaseUrl() + "/forwardPage.do?a=1@method=rg");
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), request.getComponent().getClassName());
        // Pausing and stopping mirrors the login screen covering the activity; the later restart
        // and resume are what load the game again.
        controller.pause().stop();
        TestServers.backend.getState().addUser("casino2", "pass123", "");
        logInOn(request, "casino2", "pass123");
        // The login in the covering screen drops the game page before the tab is shown again.
        TestServers.await(() -> "about:blank".equals(game.getUrl()));
        controller.restart().resume();
        // After resume, the tab loads the game as casino2, the user who logged in over it.
        TestServers.await(() -> game.getUrl().contains("platform=AGQJ") && game.getUrl().contains("user=casino2"));
    }

    /** Home's menu icon → the service dialog → 24小时电话回拨, the number typed, one of its buttons tapped. */
    private static void requestCallBack(MainActivity activity, String phone, int button) {
        Fragment home = tabFragment(activity, 0);
        TestServers.tap(home.getView().findViewById(R.id.home_ic_menu));
        // Idling commits the dialog fragment so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ServiceDialog dialog = (ServiceDialog) home.getChildFragmentManager().findFragmentByTag("serviceDialog");
        dialog.getDialog().findViewById(R.id.allday_img).performClick();
        ((EditText) dialog.getDialog().findViewById(R.id.ed_inputnumber)).setText(phone);
        // Reset so that the awaited toast text must come from this request and not an earlier one.
        ShadowToast.reset();
        dialog.getDialog().findViewById(button).performClick();
        // Success requires both the toast and the dialog having removed itself.
        TestServers.await(() -> "已经通知客服人员，请耐心等待回拨电话".equals(ShadowToast.getTextOfLatestToast())
                && home.getChildFragmentManager().findFragmentByTag("serviceDialog") == null);
    }

    @Test
    public void serviceDialogCallBacksReachTheStandIn() {
        TestServers.backend.getState().addUser("callback8", "pw123456", "");
        // Level 8 is written directly onto the backend's user record before the login, so the
        // login answer carries it.
        TestServers.backend.getState().getUser("callback8").level = "8";
        MainActivity activity = launch(null);
        TestServers.login("callback8", "pw123456");
        // The backend route's list of received call-backs; each request appends to it, so the
        // latest request is the last element.
        List<Map<String, String>> callBacks = AccountRoutes.of(TestServers.backend.getState()).callBacks;

        requestCallBack(activity, "13912345678", R.id.call_back_common);
        Map<String, String> common = callBacks.get(callBacks.size() - 1);
        assertEquals("13912345678", common.get("phone"));
        assertEquals("custom", common.get("kind"));
        assertEquals("callback8", common.get("user"));

        // VIP hours are 12:00-22:00 on the device clock: the default zone is one where it is now 17:00
        TimeZone zone = TimeZone.getDefault();
        long day = 24 * 3600 * 1000L;
        // floorMod of the wanted local time minus now, taken over one day, is the offset that
        // makes local time 17:00; for example, at 09:00 UTC it is 8 h, giving a UTC+8 zone.
        long offset = Math.floorMod(17 * 3600 * 1000L - System.currentTimeMillis(), day);
        // Offsets above 12 h are moved down by a day into the range of −12 h to +12 h; for
        // example, at 03:00 UTC the offset of 14 h becomes −10 h, still 17:00 local time on the
        // previous date. The millisecond value fits an int.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "VipHours"));
        try {
            requestCallBack(activity, "13987654321", R.id.call_back_vip);
        } finally {
            // Restored in finally so a failed request does not leave the shifted zone for later
            // tests in the same process.
            TimeZone.setDefault(zone);
        }
        Map<String, String> vip = callBacks.get(callBacks.size() - 1);
        assertEquals("13987654321", vip.get("phone"));
        assertEquals("vipphone", vip.get("kind"));
        assertEquals("callback8", vip.get("user"));
    }
}
