/*
 * Drives the SDK's connect against the chat stub by setting the service status between calls.
 * Status "0" makes connect fail with "19994" without blocking the next call. Status "1" gives a
 * robot that sends one welcome and then answers a robot text message. Status "2" then lets an
 * operator take a fresh connect. Robot text contents are collected in arrival order.
 */
package com.lornetec.live800lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.TestServers;

public class ChatRobotTest extends LiveChatTestCase {

    @Test
    public void robotWelcomesThenAnswers() {
        wireServices();
        // A thread-safe list, since callbacks fill it while the test reads it.
        final List<String> robot = new CopyOnWriteArrayList<>();
        LIVManager.getInstance().setReceiverListener(message -> {
            if (message.getMessageContent() instanceof LIVRobotTextMessage) {
                robot.add(((LIVRobotTextMessage) message.getMessageContent()).getContent());
            }
        });
        // Nobody online: the connect fails, and the next one still runs.
        chat.setServiceStatus("0");
        assertEquals("19994", connect());
        chat.setServiceStatus("1");

        assertEquals("ok", connect());
        // Right after connecting, the only robot message is the welcome.
        assertEquals(1, robot.size());
        assertTrue(robot.get(0).contains("智能客服"));

        final AtomicReference<String> sent = new AtomicReference<>();
        LIVManager.getInstance().sendMessage(new LIVMessage(LIVChaterData.getInstance().getTime(), true,
                new LIVRobotTextMessage("怎么提款"), "LIVRobotTextMessage"), new LIVSendMessageListener() {
            @Override
            public void onSendMessageSuccess(LIVMessage message) {
                sent.set("ok");
            }

            @Override
            public void onSendMessageError(LIVMessage message, LIVError e) {
                // On failure the error code is stored, so the assertion below shows which code
                // came back.
                sent.set(e.getCode());
            }
        });
        TestServers.await(() -> sent.get() != null);
        assertEquals("ok", sent.get());
        // Nothing waits for the answer itself: it must already be in the list by the time the send
        // callback has run.
        assertEquals(2, robot.size());
        // The answer repeats the question, so the question's text is searched for in it.
        assertTrue(robot.get(1).contains("怎么提款"));

        // The robot connect has ended, so the next connect is not dropped: an operator takes it.
        chat.setServiceStatus("2");
        assertEquals("ok", connect());
    }
}
