/*
 * Runs the app end to end for a person to read, not to check. startBackend sets the properties
 * once. run finds the launcher through the package manager and builds MainActivity with that
 * intent. For each tab it selects the tab, lets the main looper and real time advance together,
 * and prints the tab's title and its fragment's visible texts. texts and collect walk a view tree
 * depth first, gathering the non-empty texts of visible views.
 */
package start;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import backend.BackendStub;

/**
 * The README's start command (mvn -B test -Dtest=StartRun): starts the backend stand-in and points
 * the gateway, API host and domain settings at it before Robolectric creates LikeApp, starts the
 * manifest's launcher activity, then shows each of the four tabs in turn and prints the texts
 * visible on it. Not part of the test suite (the pom's
 * surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    private static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new BackendStub(0).start();
        // The same four keys TestServers sets, but all on one backend here, so every gateway is
        // the same.
        for (String key : new String[] {"gateway.urls", "api.hosts", "domains", "server.url"}) {
            System.setProperty("app." + key, backend.getBaseUrl());
        }
    }

    @Test
    public void run() {
        System.out.println("backend stand-in: " + backend.getBaseUrl());
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(LikeApp.get().getPackageName());
        List<ResolveInfo> found = LikeApp.get().getPackageManager().queryIntentActivities(main, 0);
        // The first match is taken; if the manifest has no launcher, get(0) throws.
        String launcher = found.get(0).activityInfo.name;
        System.out.println("launcher: " + launcher);
        main.setClassName(LikeApp.get(), launcher);
        // setup takes the activity through create, start and resume, and makes it visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Selecting switches the pager to the tab; settle then lets its loading finish.
            tabs.getTabAt(i).select();
            settle(3000);
            // The custom view holds the tab's title, printed on the header line.
            System.out.println("==== tab " + i + " " + texts(tabs.getTabAt(i).getCustomView()).trim());
            // the pager adds the four tabs first, in their order (Glide's image fragments follow)
            Fragment tab = activity.getSupportFragmentManager().getFragments().get(i);
            // A fragment whose view is null prints nothing, because collect returns at once on
            // null.
            System.out.println(texts(tab.getView()));
        }
    }

    /**
     * Runs the main looper for a while, its clock going with the real one: the tabs' requests
     * answer there, and their delayed work (the end of Home's refresh) comes due.
     */
    private static void settle(long millis) {
        // Each round idles the looper for 20 ms of its clock and sleeps 20 ms of real time. Both
        // clocks advance together, and answers from network threads are handled as they arrive.
        // 3000 ms gives at most 150 rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early.
                return;
            }
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped even
        // when they are visible themselves.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty text goes on its own line, indented two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so the texts come out depth first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
