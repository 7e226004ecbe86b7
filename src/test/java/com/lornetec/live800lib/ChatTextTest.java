package com.lornetec.live800lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVDataBaseBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataDaoUtil;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import chatserver.ChatServerStub;
import testsupport.TestServers;

public class ChatTextTest extends LiveChatTestCase {

    @Test
    public void sentTextIsAnsweredByPollingStoredAndBroadcast() {
        wireServices();
        final List<Intent> shown = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("show_message".equals(intent.getStringExtra("type"))) {
                    shown.add(intent);
                }
            }
        }, new IntentFilter(" com.live800.demo.avtivity.LIVChatActivity"), Context.RECEIVER_NOT_EXPORTED);
        assertEquals("ok", connect());

        final AtomicInteger status = new AtomicInteger();
        LIVMessage sent = new LIVMessage(LIVChaterData.getInstance().getTime(), true,
                new LIVChatTextMessage("请问怎么充值"), "LIVChatTextMessage");
        LIVManager.getInstance().sendMessage(sent, new LIVSendMessageListener() {
            @Override
            public void onSendMessageSuccess(LIVMessage message) {
                status.set(message.getSendOrReceivedStatus());
            }

            @Override
            public void onSendMessageError(LIVMessage message, LIVError e) {
                status.set(-1);
            }
        });
        TestServers.await(() -> status.get() != 0 && shown.size() >= 2);
        assertEquals(LIVMessage.STATUS_SUCCESS, status.get());

        assertTrue(shown.get(0).getStringExtra("message").contains(ChatServerStub.GREETING));
        Intent answer = shown.get(1);
        assertEquals("LIVChatTextMessage", answer.getStringExtra("messageType"));
        assertTrue(answer.getStringExtra("message").contains("客服已收到您的消息：请问怎么充值"));
        // The greeting, the visitor's text (marked sent) and the operator's answer are stored.
        List<String> stored = new ArrayList<>();
        for (LIVDataBaseBean row : LIVDataDaoUtil.allQuery(RuntimeEnvironment.getApplication(), LIVMessage.class)) {
            LIVMessage message = (LIVMessage) row;
            stored.add(message.isMeSend() + ":" + message.getSendOrReceivedStatus() + ":"
                    + ((LIVChatTextMessage) message.getMessageContent()).getContent());
        }
        assertEquals(3, stored.size());
        assertEquals("false:0:" + ChatServerStub.GREETING, stored.get(0));
        assertEquals("true:1:请问怎么充值", stored.get(1));
        assertEquals("false:0:客服已收到您的消息：请问怎么充值", stored.get(2));
    }
}
