/*
 * Runs the keep-alive log under Robolectric against a local attribution server. The test saves an
 * effect point, keeps an activity in the foreground for more than two seconds, then backgrounds
 * it. It then checks that the reported event text has the expected shape and equals AliveLog.txt.
 * A second foreground and background cycle must make the file grow but add no new report.
 */
package app.alive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selsavan.app.LikeApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import app.util.StringUtils;
import app.wakeup.WakeUpManager;
import attribution.AttributionStub;
import testsupport.TestServers;

/**
 * The keep-alive log LikeApp starts (one test: the store keeps the first app for the process).
 */
@RunWith(RobolectricTestRunner.class)
public class AliveLogTest {

    private static AttributionStub attribution;

    @BeforeClass
    public static void servers() throws IOException {
        TestServers.start();
        // Port 0 lets the server take any free port. Its base URL is then published as the
        // app.attribution.url system property.
        attribution = new AttributionStub(0).start();
        System.setProperty("app.attribution.url", attribution.getBaseUrl());
    }

    /** The store counts foreground time by the wall clock, in whole seconds; at least 2 are logged. */
    private static void inForeground() {
        try {
            // Sleeping 2.5 s leaves margin, so counting in whole seconds still reaches 2 after
            // rounding down.
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void effectPointAndForegroundTimeAreLoggedAndReportedOnFirstBackground() {
        new WakeUpManager(LikeApp.get(), "").saveEffectPoint("deposit", 30);
        // setup takes the activity through create, start and resume, and pause().stop() later
        // sends it to the background.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        inForeground();
        screen.pause().stop();

        TestServers.await(() -> !attribution.getReports("event").isEmpty());
        String report = attribution.getReports("event").get(0).get("report");
        // the effect point, then the background record: its time and the seconds in the foreground
        assertTrue(report, report.matches("deposit,\\d+,30;\\d+,\\d+;"));
        // This takes the digits between the last comma and the closing semicolon, which are the
        // foreground seconds of the background record.
        assertTrue(report, Long.parseLong(report.substring(report.lastIndexOf(',') + 1, report.length() - 1)) >= 2);
        assertEquals(report, StringUtils.readFile(LikeApp.get(), "AliveLog.txt"));

        // only the first background ever is reported
        screen.restart().resume();
        inForeground();
        screen.pause().stop();
        // Waiting for the file to grow proves the second background was logged first. A missing
        // second report therefore cannot be just a late one.
        TestServers.await(() -> StringUtils.readFile(LikeApp.get(), "AliveLog.txt").length() > report.length());
        assertEquals(1, attribution.getReports("event").size());
    }
}
