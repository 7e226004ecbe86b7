package com.lornetec.live800lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVConnecttListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiverService;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.ui.service.ChatService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import chatserver.ChatServerStub;
import testsupport.TestServers;

/**
 * The chat tests' stand-in chat server (one a test class, started before the Application so
 * LikeApp hands its address to the SDK) and the services Robolectric does not run by itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LiveChatTestCase {

    static ChatServerStub chat;

    @BeforeClass
    public static void servers() throws IOException {
        TestServers.start();
        chat = new ChatServerStub(0).start();
        System.setProperty("app.livechat.url", chat.getBaseUrl());
    }

    @After
    public void stopPolling() {
        LIVManager.getInstance().stopReceiverService();
    }

    /**
     * Robolectric hands the SDK's bindService a null binder and creates no started service: give
     * the bound connection LIVReceiverService's binder, and create ChatService.
     */
    static void wireServices() {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.setupService(LIVReceiverService.class).onBind(null);
        ComponentName name = new ComponentName(app, LIVReceiverService.class);
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(name, binder);
        }
        Robolectric.setupService(ChatService.class);
    }

    /** Connects an anonymous visitor; the result: "ok" or the error's code. */
    static String connect() {
        final AtomicReference<String> result = new AtomicReference<>();
        LIVManager.getInstance().connect(new LIVUserInfo(), new LIVConnecttListener() {
            @Override
            public void onConnectSuccess() {
                result.set("ok");
            }

            @Override
            public void onConnectError(LIVError e) {
                result.set(e.getCode());
            }
        }, "", "", "");
        TestServers.await(() -> result.get() != null);
        return result.get();
    }

    static String token() {
        return LIVChaterData.getInstance().getLIVConnectResponse().getContent().getToken();
    }
}
