/*
 * Checks that app start uploads speed-check rows left from an earlier run and then deletes them.
 * AppWithSpeedRow saves one SpeedRateModel row before the normal start runs, so the start finds
 * it. The test waits until the backend stub has collected an upload and the table is empty, then
 * decodes what was sent.
 */
package com.valvonex.hybrid.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.selsavan.app.LikeApp;
import com.valvonex.hybrid.ui.views.speed.rate.SpeedRateModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import testsupport.TestServers;

/**
 * The upload of stored logs LikeApp's start runs.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadStartTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    /** The app as it starts with a speed-check row left from an earlier run. */
    public static class AppWithSpeedRow extends LikeApp {
        @Override
        public void onCreate() {
            // LitePal has to be initialised before save, so that the row is written before
            // super.onCreate begins its start-up work.
            LitePal.initialize(this);
            new SpeedRateModel("GATEWAY", "http://gw.example", true, 120L, true, "demo", 1L).save();
            super.onCreate();
        }
    }

    @Test
    @Config(application = AppWithSpeedRow.class)
    public void speedCheckRowsAreSentAtStartAndCleared() {
        // Both conditions must hold: an upload was received and the table was cleared. Either one
        // alone could be observed halfway through.
        TestServers.await(() -> !TestServers.backend.getState().getCollected("public/app/collectRate").isEmpty()
                && DataSupport.findAll(SpeedRateModel.class).isEmpty());
        List<Map<String, String>> sent = TestServers.backend.getState().getCollected("public/app/collectRate");
        assertEquals(1, sent.size());
        // The data field carries the rows as Base64-encoded JSON. Decoding it must give an array
        // that holds the saved row's URL as check_url.
        String json = new String(Base64.decode(sent.get(0).get("data"), Base64.NO_WRAP));
        assertTrue(json, json.startsWith("[{") && json.contains("\"check_url\":\"http://gw.example\""));
    }
}
