/*
 * Two PushServerStub instances act as push servers. server is the address that the public config
 * and the app.push.port property give at start. next is the address a later config change points
 * to. runStartedServices hands every recorded PushService start to one ServiceController, which is
 * created on first use and dropped when the switch stops the service. After every test,
 * PushManager.stopServices runs so that one test's heartbeats do not reach the next.
 */
package com.valvonex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.utils.PushNotificationManager;
import com.valvonex.hybrid.core.modules.forward.WebViewBundleModel;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;
import com.valvonex.push.service.PushService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.IOException;

import app.config.PublicConfig;
import cache.CacheManager;
import pushserver.PushServerStub;
import testsupport.TestServers;

/**
 * Push as the app starts it: LikeApp inits it while the switch is on, Mine's switch stops and
 * restarts it, a tap in the background opens the launcher and the message's page, and the public config re-points it.
 * (A message reaching the app: PushClientTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PushStartTest {

    private static final PushServerStub server = new PushServerStub();
    private static final PushServerStub next = new PushServerStub();

    /** The app as it starts after the user turned the push switch off. */
    public static class SwitchedOffApp extends LikeApp {
        @Override
        public void onCreate() {
            // The switch is stored as off before super.onCreate, so the start already sees it off.
            PushNotificationManager.create(this).setPushEnabled(false);
            super.onCreate();
        }
    }

    @BeforeClass
    public static void servers() throws IOException {
        TestServers.start();
        server.start(0);
        next.start(0);
        // Both the config entry and the port property point at server, so whichever source the
        // start reads leads to the same stub.
        TestServers.putPublicConfig("public_ips_ip", "127.0.0.1:" + server.getPort());
        System.setProperty("app.push.port", String.valueOf(server.getPort()));
        System.setProperty("app.push.app.key", "1234");
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        next.stop();
    }

    @After
    public void stopPush() {
        PushManager.stopServices();
    }

    /**
     * Repeated starts go to the same service instance, as they would on a device. The field is
     * null until the first start and is reset when the switch stops the service.
     */
    private ServiceController<PushService> service;
    private int startId;

    /**
     * Hands the starts the app asked for to one PushService, as the system would (Robolectric
     * only records startService); true if there were any.
     */
    private boolean runStartedServices() {
        boolean any = false;
        Intent start;
        while ((start = shadowOf(LikeApp.get()).getNextStartedService()) != null) {
            if (!PushService.class.getName().equals(start.getComponent().getClassName())) {
                continue;
            }
            if (service == null) {
                service = Robolectric.buildService(PushService.class, start).create();
            }
            // withIntent passes this start's own intent. Each start gets the next id: 1, 2, and so
            // on.
            service.withIntent(start).startCommand(0, ++startId);
            any = true;
        }
        return any;
    }

    @Test
    @Config(application = SwitchedOffApp.class)
    public void startWithTheSwitchOffSendsNothing() {
        shadowOf(Looper.getMainLooper()).idle();
        // With the switch off, nothing was recorded for PushService and PushManager holds no app.
        assertFalse(runStartedServices());
        assertNull(PushManager.getApp());
    }

    @Test
    public void minesSwitchStopsPushAndStartsItAgain() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tab 3 holds the msg_hander view that the test clicks as the switch.
        main.get().selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        View toggle = main.get().findViewById(R.id.msg_hander);
        // the first heartbeat goes as the service starts; the switch is turned off a heartbeat period before the next
        int before = server.getHeartbeats().size();
        assertTrue("LikeApp did not start PushService", runStartedServices());
        assertTrue(server.awaitHeartbeats(before + 1, 25000));

        toggle.performClick();
        assertNull(PushManager.getApp());
        // Turning the switch off records a stopService for PushService. The controller is dropped
        // so the next start builds a new service.
        assertEquals(PushService.class.getName(), shadowOf(LikeApp.get()).getNextStoppedService().getComponent().getClassName());
        service = null;
        int stopped = server.getHeartbeats().size();
        // none in the heartbeat period that follows
        assertFalse(server.awaitHeartbeats(stopped + 1, PushManager.getConfig().getTimeout() + 1000));

        // Turning the switch on again must request a new start, and that start must reach server
        // once more.
        toggle.performClick();
        assertTrue(runStartedServices());
        assertTrue("no heartbeat after the switch was turned on", server.awaitHeartbeats(stopped + 1, 25000));
        main.pause().stop().destroy();
    }

    @Test
    public void aTapOnTheNotificationInTheBackgroundOpensTheLauncher() {
        // setPackage limits the broadcast to this app. The extras carry the message id and link
        // that the tap forwards.
        LikeApp.get().sendBroadcast(new Intent("com.rea.push.CLICK_NOTIFY").setPackage(LikeApp.get().getPackageName())
                .putExtra("id", "7").putExtra("link", "http://127.0.0.1/msg.htm"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(LikeApp.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/msg.htm", started.getStringExtra("link"));
        // the launcher it starts opens the message's page
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(started)).setup();
        // The launcher's create sees the link extra and starts the web screen for it.
        Intent page = shadowOf(LikeApp.get()).getNextStartedActivity();
        WebViewBundleModel model = (WebViewBundleModel) page.getSerializableExtra(HybridWebViewActivity.EXTRA_BUNDLE);
        assertEquals("http://127.0.0.1/msg.htm", model.getUrl());
        // a launcher restored from its saved state, with the intent it first got, doesn't open it again
        Bundle saved = new Bundle();
        // The launcher's state is saved as it goes down, so the rebuild below restores from it.
        main.pause().saveInstanceState(saved).stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(started)).setup(saved);
        shadowOf(Looper.getMainLooper()).idle();
        // A launcher restored from saved state, even with the same intent, starts nothing.
        assertNull(shadowOf(LikeApp.get()).getNextStartedActivity());
        main.pause().stop().destroy();
    }

    @Test
    public void aNewPushAddressInThePublicConfigRepointsTheHeartbeat() throws Exception {
        // The first wait shows the service is sending heartbeats to server before the address
        // changes.
        runStartedServices();
        assertTrue(server.awaitHeartbeats(server.getHeartbeats().size() + 1, 25000));

        TestServers.putPublicConfig("public_ips_ip", "127.0.0.1:" + next.getPort());
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
        PublicConfig.fetchConfigs();
        // A new address in the fetched config makes the app request a PushService start again.
        // That start must send heartbeats to next.
        assertTrue(runStartedServices());
        assertTrue("no heartbeat at the new address", next.awaitHeartbeats(1, 25000));
        // The config is put back to server for any test that runs afterwards.
        TestServers.putPublicConfig("public_ips_ip", "127.0.0.1:" + server.getPort());
    }
}
