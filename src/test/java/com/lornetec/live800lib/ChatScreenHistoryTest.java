/*
 * Checks how stored history is paged. After 23 messages in one chat, a reopened screen shows only
 * the newest 20. A pull-down at the top of the list then puts the remaining 3 older ones above
 * them. say reads a row's text, and touch sends a synthetic touch to the list view.
 */
package com.lornetec.live800lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.view.bubble.AcceptBubbleView;
import com.lornetec.live800lib.ui.view.bubble.SendBubbleView;
import com.selsavan.app.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import chatserver.ChatServerStub;
import java.time.Duration;

import testsupport.TestServers;

public class ChatScreenHistoryTest extends LiveChatTestCase {

    /**
     * Row 0 is the top row of the list as rows(screen) orders it.
     */
    private static String say(LIVChatActivity screen, int row) {
        return ((TextView) rows(screen).get(row).findViewById(R.id.liv_chat_show_say)).getText().toString();
    }

    private static void touch(LIVChatActivity screen, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; x is fixed at 100 and meta state is 0.
        screen.findViewById(R.id.liv_listview).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void reopenedChatShowsItsNewestHistoryPageAndPullingShowsTheOlderOne() {
        wireServices();
        ActivityController<LIVChatActivity> first = openChat();
        LIVChatActivity screen = first.get();
        // The greeting, then 11 questions and their answers: 23 stored messages.
        for (int i = 1; i <= 11; i++) {
            String question = "问题" + i;
            ((EditText) screen.findViewById(R.id.liv_input_et)).setText(question);
            screen.findViewById(R.id.liv_send_btn).performClick();
            // Each answer is awaited before the next question, so the store alternates question,
            // answer.
            TestServers.await(() -> row(screen, AcceptBubbleView.class, "客服已收到您的消息：" + question) != null);
        }
        // The first screen is fully torn down before the chat is opened again.
        first.pause().stop().destroy();

        LIVChatActivity reopened = openChat().get();
        // The newest page: 20 messages, from the second question on.
        assertEquals(20, rows(reopened).size());
        assertEquals(SendBubbleView.class, rows(reopened).get(0).getClass());
        // 23 stored minus a page of 20 leaves 3 hidden: the greeting, 问题1 and its answer, so the
        // page begins at 问题2.
        assertEquals("问题2", say(reopened, 0));
        assertEquals("客服已收到您的消息：问题11", say(reopened, 19));

        // Scrolled to its top and pulled down, the list puts the three older messages above.
        ListView list = reopened.findViewById(R.id.liv_listview);
        list.setSelection(0);
        // Idling the main looper for 100 ms lets the selection settle before the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(reopened, MotionEvent.ACTION_DOWN, 10);
        // A press at y 10 released at y 600 is a 590-pixel downward drag.
        touch(reopened, MotionEvent.ACTION_UP, 600);
        assertEquals(23, rows(reopened).size());
        assertEquals(ChatServerStub.GREETING, say(reopened, 0));
        assertEquals("问题1", say(reopened, 1));
        // Index 0 is the greeting, 1 is 问题1, 2 is its answer, so 问题2 is at index 3.
        assertEquals("问题2", say(reopened, 3));
    }
}
