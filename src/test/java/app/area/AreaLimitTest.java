/*
 * Launches MainActivity as the launcher under Robolectric and checks which web page, if any, it
 * opens once start-up work is done. Each test first sets the backend's area-limit answer for its
 * base. launchAndFindWebScreen then waits for the domain-check broadcast and for no areaLimit
 * request left in OkHttp's default dispatcher. It runs pending main-looper work and scans started
 * activities for WebViewActivity. The page URL comes from the WebViewBundleModel extra and is
 * expected to be the relative answer joined to the backend base with a slash.
 */
package app.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.in.net.domain.DomainChecker;
import com.in.net.tools.OkHttpClientProvider;
import com.selsavan.app.LikeApp;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.activitys.WebViewActivity;
import com.valvonex.hybrid.core.modules.forward.WebViewBundleModel;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dispatcher;
import testsupport.TestServers;

/**
 * The area limit the program asks at its start, once the domain check has its domain.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaLimitTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
        // the start-up domain check goes through the live backend alone and keeps its base
        System.setProperty("app.gateway.urls", TestServers.backend.getBaseUrl());
        // The domain list holds only the backend's base, which is why expected URLs can be built
        // from getBaseUrl.
        TestServers.backend.getState().setDomains(Collections.singletonList(TestServers.backend.getBaseUrl()));
    }

    private ActivityController<MainActivity> controller;
    /**
     * The broadcast receiver sets this flag. JUnit makes a new instance for each test, so every
     * test starts with it false.
     */
    private boolean checked;

    @After
    public void close() {
        // Runs after each test, so the launcher does not stay alive into the next one. It relies
        // on launchAndFindWebScreen having set controller.
        controller.pause().stop().destroy();
    }

    /** Starts the launcher and waits until the domain check and the area-limit answer are in. */
    private Intent launchAndFindWebScreen() {
        // The receiver is registered before the activity is built, so a check that finishes during
        // setup still sets checked.
        LocalBroadcastManager.getInstance(LikeApp.get()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checked = true;
            }
        }, new IntentFilter(DomainChecker.CHECK_SUCCESS_ACTION));
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // checked alone is not enough, because the area-limit request follows the domain check.
        // The wait also requires that no such call is queued or running.
        TestServers.await(() -> checked && !areaLimitRunning());
        // Results of finished requests may post work to the main looper. Idling runs that work so
        // any activity start is recorded before the scan.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // getNextStartedActivity removes each intent it returns, so other started screens are
        // consumed and passed over. null ends the scan and gives no page.
        while ((started = shadowOf(LikeApp.get()).getNextStartedActivity()) != null) {
            if (WebViewActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    private static boolean areaLimitRunning() {
        Dispatcher dispatcher = OkHttpClientProvider.getDefaultClient().dispatcher();
        // The queued and running calls come as two separate lists and a call can be in either, so
        // both are merged before searching.
        List<Call> calls = new ArrayList<>(dispatcher.queuedCalls());
        calls.addAll(dispatcher.runningCalls());
        for (Call call : calls) {
            // The match is on a URL substring, so any host, port or query still counts as the
            // area-limit call.
            if (call.request().url().toString().contains("public/app/areaLimit")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aBlockedDomainOpensTheAreaPage() {
        TestServers.backend.getState().setAreaLimit(TestServers.backend.getBaseUrl(), "area_limit.htm");
        Intent page = launchAndFindWebScreen();
        assertNotNull("no page opened", page);
        WebViewBundleModel model = (WebViewBundleModel) page.getSerializableExtra(HybridWebViewActivity.EXTRA_BUNDLE);
        assertEquals(TestServers.backend.getBaseUrl() + "/area_limit.htm", model.getUrl());
    }

    @Test
    public void aRelativeAreaPageWithAnHttpsUrlInItsQueryOpensOnTheDomain() {
        // The expected value shows the https URL in the query is kept untouched. The page still
        // resolves against the backend domain, not against that URL.
        TestServers.backend.getState().setAreaLimit(TestServers.backend.getBaseUrl(), "area_limit.htm?back=https://x.example/");
        Intent page = launchAndFindWebScreen();
        assertNotNull("no page opened", page);
        WebViewBundleModel model = (WebViewBundleModel) page.getSerializableExtra(HybridWebViewActivity.EXTRA_BUNDLE);
        assertEquals(TestServers.backend.getBaseUrl() + "/area_limit.htm?back=https://x.example/", model.getUrl());
    }

    @Test
    public void aDomainTheStandInDoesNotBlockOpensNoPage() {
        // An empty page answer makes the launcher start no WebViewActivity, so the scan ends with
        // null.
        TestServers.backend.getState().setAreaLimit(TestServers.backend.getBaseUrl(), "");
        assertNull(launchAndFindWebScreen());
    }
}
