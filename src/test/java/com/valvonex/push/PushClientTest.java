/*
 * Runs push end to end against a PushServerStub. The public config the app fetches is pointed at
 * the stub, the PushService start that LikeApp requested is run by hand, and the test waits for a
 * heartbeat and a stored uuid. The stub then sends messages of id, title, content and link
 * separated by '|'. The test checks the local broadcast, the dialog and its details button, and
 * the notification and its tap. It also checks that a message with too few fields is dropped.
 */
package com.valvonex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.selsavan.app.LikeApp;
import com.valvonex.hybrid.core.modules.forward.WebViewBundleModel;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;
import com.valvonex.push.service.PushService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.PublicConfig;
import cache.CacheManager;
import dialogs.AcceptDialog;
import pushserver.PushServerStub;
import app.config.HybridConfig;
import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class PushClientTest {

    /**
     * One stub is shared by the class. It starts before the test and stops after it.
     */
    private static final PushServerStub server = new PushServerStub();

    @BeforeClass
    public static void servers() throws IOException {
        TestServers.start();
        // Port 0 lets the system choose a free port, which getPort reports afterwards.
        server.start(0);
        // the public config the app fetches at start points push at this server, whichever
        // backend the start-up fetch reaches
        TestServers.putPublicConfig("public_ips_ip", "127.0.0.1:" + server.getPort());
        // The push app key is provided as a system property, alongside the server address set
        // above.
        System.setProperty("app.push.app.key", "1234");
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void heartbeatGetsAUuidAndAMessageReachesTheApp() throws Exception {
        final List<Intent> messages = new ArrayList<>();
        LocalBroadcastManager.getInstance(LikeApp.get()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent);
            }
        }, new IntentFilter("com.rea.push.RECEIVER_MESSAGE"));
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
        // Fetching the config must cache the stub's port under port_key. That proves the app now
        // points push at the stub.
        PublicConfig.fetchConfigs();
        assertEquals(server.getPort(), CacheManager.get().getInt("port_key", 0));

        // LikeApp's start inited push (its switch is on): run the service it started
        Intent start;
        // Robolectric only records startService calls. The loop drains every recorded start and
        // runs PushService for the ones that name it. Other services are skipped.
        while ((start = shadowOf(LikeApp.get()).getNextStartedService()) != null) {
            if (PushService.class.getName().equals(start.getComponent().getClassName())) {
                Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
            }
        }

        // the start-up fetch may rewrite the address as the first heartbeat goes: the next one comes 10 s on
        assertTrue("no heartbeat", server.awaitHeartbeats(1, 25000));
        TestServers.await(() -> CacheManager.get().getBytes("uuid_key") != null);
        byte[] first = server.getHeartbeats().get(0);
        // The first heartbeat's second byte must equal its length minus 3. For example, a 20-byte
        // heartbeat carries 17 there.
        assertEquals(first.length - 3, first[1]);

        // the app in the foreground, with an activity to show the dialog on
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A fake task list puts this activity on top, so the app sees itself in the foreground and
        // shows a dialog instead of only a notification.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, FragmentActivity.class);
        shadowOf((ActivityManager) LikeApp.get().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // Four fields: id 42, a title, the content and a link.
        server.send("42|充值到账|您的存款已到账|http://127.0.0.1/msg");
        TestServers.await(() -> !messages.isEmpty());
        Intent message = messages.get(0);
        assertEquals("42", message.getStringExtra("id"));
        assertEquals("充值到账", message.getStringExtra("title"));
        assertEquals("您的存款已到账", message.getStringExtra("content"));
        // Only presence is checked here. The exact link is checked through the dialog and the
        // notification below.
        assertNotNull(message.getStringExtra("link"));

        // the app's receiver shows it as a dialog whose details button opens the link in the web screen
        TestServers.await(() -> ShadowDialog.getLatestDialog() instanceof AcceptDialog);
        // The click must start the web screen from this activity. webScreenUrl reads the started
        // intent back.
        ShadowDialog.getLatestDialog().findViewById(com.selsavan.app.R.id.dialog_details).performClick();
        assertEquals("http://127.0.0.1/msg", webScreenUrl(shadowOf(activity).getNextStartedActivity()));

        // and as a notification with its title and text; a tap opens the link too
        NotificationManager notifications = (NotificationManager) LikeApp.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // The notification is picked by its title. If several match, the last one wins.
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if ("充值到账".equals(String.valueOf(shadowOf(n).getContentTitle()))) {
                notification = n;
            }
        }
        assertNotNull(notification);
        assertEquals("您的存款已到账", shadowOf(notification).getContentText().toString());
        // Sending the PendingIntent fires the tap. The idle runs what it starts, so the web screen
        // start is recorded on the application.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/msg", webScreenUrl(shadowOf(LikeApp.get()).getNextStartedActivity()));

        // a message of too few fields is ignored, and not joined to the next of the same leading bytes
        server.send("60701|只有标题没有内容");
        server.send("60702|奖金到账|奖金已发放|http://127.0.0.1/bonus");
        TestServers.await(() -> messages.size() == 2);
        assertEquals("奖金到账", messages.get(1).getStringExtra("title"));
        assertEquals("http://127.0.0.1/bonus", messages.get(1).getStringExtra("link"));
        // Stops push so its service sends no more heartbeats after the test.
        PushManager.stopServices();
    }

    /**
     * Asserts that the intent targets the configured web screen, then returns the URL from its
     * WebViewBundleModel extra.
     */
    private static String webScreenUrl(Intent intent) {
        assertNotNull(intent);
        assertEquals(HybridConfig.webViewActivity().getName(), intent.getComponent().getClassName());
        return ((WebViewBundleModel) intent.getSerializableExtra(HybridWebViewActivity.EXTRA_BUNDLE)).getUrl();
    }
}
