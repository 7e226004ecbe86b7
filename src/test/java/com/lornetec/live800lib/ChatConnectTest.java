/*
 * Drives the chat SDK against the chat server started by LiveChatTestCase. The first test opens
 * the chat from the prompt dialog and checks the conversation id and operator stored from the
 * polled events, then waits for the greeting bubble. The second test feeds replies straight into
 * the poller's onResponse and reads mTimerTask by reflection to prove a new poll was scheduled.
 * wireServices runs first in both tests so the SDK's bound connection holds the poller's binder.
 */
package com.lornetec.live800lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.db.dao.LIVDataForDB;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiverService;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.view.bubble.AcceptBubbleView;

import org.junit.Test;

import java.lang.reflect.Field;

import chatserver.ChatServerStub;
import testsupport.TestServers;

public class ChatConnectTest extends LiveChatTestCase {

    @Test
    public void serviceButtonOfPromptDialogOpensChatScreenConnectedToOperatorWhoGreets() {
        wireServices();
        LIVChatActivity screen = openChat().get();
        // The operator's "chatting" event, polled with the begin, names the chat and its operator.
        assertFalse(TextUtils.isEmpty(LIVDataForDB.getInstance().getConversationBean().getMsgId()));
        assertEquals("op1", LIVDataForDB.getInstance().getOperatorBean().getOperatorServerId());
        // The greeting polled after them shows as the operator's bubble.
        TestServers.await(() -> row(screen, AcceptBubbleView.class, ChatServerStub.GREETING) != null);
    }

    @Test
    public void aPolledItemWithoutTimeOrAReplyThatIsNotJsonStillSchedulesTheNextPoll() throws Exception {
        LIVReceiverService poller = wireServices();
        assertEquals("ok", connect());

        // the poll a reply schedules is the service's next timer task
        Field task = LIVReceiverService.class.getDeclaredField("mTimerTask");
        task.setAccessible(true);
        // This is the task left by the connect's own polling, so a different object after
        // onResponse proves the reply scheduled a fresh poll.
        Object pending = task.get(poller);
        poller.onResponse("{\"code\":\"0\",\"content\":[{\"msgType\":\"text\",\"content\":\"没有时间\"}]}");
        assertNotSame(pending, task.get(poller));
        pending = task.get(poller);
        // A gateway error page is not JSON, yet the next poll must still be scheduled.
        poller.onResponse("<html>502 Bad Gateway</html>");
        assertNotSame(pending, task.get(poller));
    }
}
