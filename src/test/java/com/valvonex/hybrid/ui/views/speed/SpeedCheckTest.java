/*
 * Runs the gateway speed-check dialog against the slow test backend and checks that it shows one
 * row per base URL. After the dialog is shown, the test waits until the result line starts with
 * the fixed "fastest" text. It then indexes the rows by the URL each one shows, expects the dead
 * base to show the fail text and the live ones a time in ms, and checks that the row tagged
 * fastest is no slower than the other and is the one named in the result line. Expected texts come
 * from string resources, not literals.
 */
package com.valvonex.hybrid.ui.views.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class SpeedCheckTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Test
    public void gatewayCheckShowsARowPerBaseWithItsMeasuredTime() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpeedCheckFragment fragment = new SpeedCheckFragment();
        // The check is started for the slow backend's URL. The rows then expected are for backend,
        // slowBackend and deadBase.
        fragment.setCheckParams(CheckType.GATEWAY, TestServers.slowBackend.getBaseUrl());
        fragment.show(activity.getSupportFragmentManager(), "net_check");
        shadowOf(Looper.getMainLooper()).idle();

        TextView result = fragment.getDialog().findViewById(com.lansabex.R.id.tv_result);
        // Formatting with an empty URL and 0, then cutting at the full-width parenthesis, leaves
        // the resource's fixed leading text. That text works as a prefix whatever URL and time are
        // filled in later.
        String fastest = activity.getString(com.lansabex.R.string.hybrid_speed_fastest, "", 0);
        String prefix = fastest.substring(0, fastest.indexOf('（'));
        // The result line reaching this prefix is the sign that the check has finished.
        TestServers.await(() -> result.getText().toString().startsWith(prefix));

        // one row a base: the dead one failed, the live ones show the time the check measured
        ViewGroup items = fragment.getDialog().findViewById(com.lansabex.R.id.ll_items);
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            // Rows are keyed by the URL they show. Two rows with the same URL would collapse into
            // one and fail the size check.
            rows.put(text(items.getChildAt(i), com.lansabex.R.id.tv_url), items.getChildAt(i));
        }
        assertEquals(3, rows.size());
        assertEquals(activity.getString(com.lansabex.R.string.hybrid_speed_fail),
                text(rows.get(TestServers.deadBase), com.lansabex.R.id.tv_time));
        String fastestTag = activity.getString(com.lansabex.R.string.hybrid_speed_tag_fastest);
        View fast = null;
        View other = null;
        for (String base : Arrays.asList(TestServers.backend.getBaseUrl(), TestServers.slowBackend.getBaseUrl())) {
            View row = rows.get(base);
            // Each live row's time must be digits followed by ms, for example "85ms".
            assertTrue(text(row, com.lansabex.R.id.tv_time).matches("\\d+ms"));
            if (fastestTag.equals(text(row, com.lansabex.R.id.tv_tag))) {
                fast = row;
            } else {
                other = row;
            }
        }
        // the row tagged fastest has the smallest measured time, and the result line names it (a
        // start-up check of the app may report times of its own run to the same rows)
        assertNotNull(fast);
        assertNotNull(other);
        // The fastest-tagged row may tie with the other row but must never show a larger time.
        assertTrue(millis(fast) <= millis(other));
        String named = activity.getString(com.lansabex.R.string.hybrid_speed_fastest, text(fast, com.lansabex.R.id.tv_url), 0);
        // The comparison runs up to and including the parenthesis. The named URL must match, but
        // the time that follows it is not compared.
        assertTrue(result.getText().toString(), result.getText().toString().startsWith(named.substring(0, named.indexOf('（') + 1)));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int millis(View row) {
        // Strips the ms suffix, so "120ms" gives 120.
        return Integer.parseInt(text(row, com.lansabex.R.id.tv_time).replace("ms", ""));
    }
}
