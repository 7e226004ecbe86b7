package com.lornetec.live800lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVConnecttListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiverService;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.service.ChatService;
import com.selsavan.app.R;
import com.selsavan.app.widget.PromptDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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
     * the bound connection LIVReceiverService's binder, and create ChatService. Returns the poller.
     */
    static LIVReceiverService wireServices() {
        Application app = RuntimeEnvironment.getApplication();
        LIVReceiverService poller = Robolectric.setupService(LIVReceiverService.class);
        IBinder binder = poller.onBind(null);
        ComponentName name = new ComponentName(app, LIVReceiverService.class);
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(name, binder);
        }
        Robolectric.setupService(ChatService.class);
        return poller;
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

    /**
     * Opens the chat screen as the app does, from PromptDialog's service button on a screen, and
     * waits until it is connected.
     */
    static ActivityController<LIVChatActivity> openChat() {
        FragmentActivity recharge = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromptDialog dialog = new PromptDialog();
        dialog.setContentText("您上笔充值尚未添加，需要取消上笔充值才可进行下笔充值")
                .setCancelClickListener(v -> dialog.dismiss())
                .showIfNotAdded(recharge.getSupportFragmentManager());
        TestServers.await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.tv_service).performClick();
        Intent next = shadowOf(recharge).getNextStartedActivity();
        ActivityController<LIVChatActivity> screen = Robolectric.buildActivity(LIVChatActivity.class, next).setup();
        TextView status = screen.get().findViewById(R.id.liv_status_tv);
        TestServers.await(() -> "已接入客服".equals(status.getText().toString()));
        return screen;
    }

    /** The chat list's rows as its adapter builds them (the pull-down header left out). */
    static List<View> rows(LIVChatActivity screen) {
        ListView list = screen.findViewById(R.id.liv_listview);
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The first row of the bubble class showing the text, or null. */
    static View row(LIVChatActivity screen, Class<?> bubble, String text) {
        for (View row : rows(screen)) {
            TextView say = row.findViewById(R.id.liv_chat_show_say);
            if (row.getClass() == bubble && say != null && text.equals(say.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The first message body of the type the chat server got on the token, or null. */
    static JsonObject posted(String token, String type) {
        for (JsonObject body : chat.getPosted(token)) {
            if (type.equals(body.get("msgType").getAsString())) {
                return body;
            }
        }
        return null;
    }
}
