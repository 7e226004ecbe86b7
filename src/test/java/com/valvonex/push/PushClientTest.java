package com.valvonex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.selsavan.app.LikeApp;
import com.valvonex.push.service.PushService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.config.NetworkConfig;
import app.config.PublicConfig;
import cache.CacheManager;
import pushserver.PushServerStub;
import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class PushClientTest {

    private static final PushServerStub server = new PushServerStub();

    @BeforeClass
    public static void servers() throws IOException {
        TestServers.start();
        server.start(0);
        // the public config the app fetches at start points push at this server, whichever
        // backend the start-up fetch reaches
        TestServers.putPublicConfig("public_ips_ip", "127.0.0.1:" + server.getPort());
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
        PublicConfig.fetchConfigs();
        assertEquals(server.getPort(), CacheManager.get().getInt("port_key", 0));

        PushManager.init(LikeApp.get(), new NetworkConfig());
        Intent start;
        while ((start = shadowOf(LikeApp.get()).getNextStartedService()) != null) {
            Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        }

        // the start-up fetch may rewrite the address as the first heartbeat goes: the next one comes 10 s on
        assertTrue("no heartbeat", server.awaitHeartbeats(1, 25000));
        TestServers.await(() -> CacheManager.get().getBytes("uuid_key") != null);
        byte[] first = server.getHeartbeats().get(0);
        assertEquals(first.length - 3, first[1]);

        server.send("42|充值到账|您的存款已到账|http://127.0.0.1/msg");
        TestServers.await(() -> !messages.isEmpty());
        Intent message = messages.get(0);
        assertEquals("42", message.getStringExtra("id"));
        assertEquals("充值到账", message.getStringExtra("title"));
        assertEquals("您的存款已到账", message.getStringExtra("content"));
        assertNotNull(message.getStringExtra("link"));
        PushManager.stopServices();
    }
}
