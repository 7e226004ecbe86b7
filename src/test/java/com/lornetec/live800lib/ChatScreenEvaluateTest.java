/*
 * Covers the rating form the operator can request. It shows as an EvaluateView row, and submitting
 * it posts a body with eventType "evaluate" to the chat stub. The first test submits a pick and a
 * comment, then checks the posted msgId, value and content and the thanks toast. The second stops
 * the server so the submit fails with a retry toast, then resubmits once the server is back. The
 * helpers return null until their target exists, so they can serve as await conditions.
 */
package com.lornetec.live800lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataForDB;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.view.EvaluateView;
import com.selsavan.app.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.TestServers;

public class ChatScreenEvaluateTest extends LiveChatTestCase {

    @Test
    public void serversEvaluateRequestShowsEvaluationWhoseSubmissionReachesServer() {
        wireServices();
        LIVChatActivity screen = openChat().get();
        String token = token();
        chat.operatorRequestEvaluate(token);
        TestServers.await(() -> evaluation(screen) != null);

        // The server's five options, the first and last labelled; "满意" (value 2) is picked.
        ViewGroup options = evaluation(screen).findViewById(R.id.evaluate_ll);
        assertEquals(5, options.getChildCount());
        // The option picked decides the value: index 1 posts "2" here, and index 0 posts "1" in
        // the next test.
        options.getChildAt(1).performClick();
        View card = evaluation(screen);
        ((EditText) card.findViewById(R.id.et)).setText("回答很及时");
        card.findViewById(R.id.button).performClick();

        // The posted body and the toast can arrive separately, so both are waited for.
        TestServers.await(() -> evaluate(token) != null && ShadowToast.getTextOfLatestToast() != null);
        JsonObject sent = evaluate(token);
        // The form is tied to the stored conversation: its msgId must be the one the screen's chat
        // holds.
        assertEquals(LIVDataForDB.getInstance().getConversationBean().getMsgId(), sent.get("msgId").getAsString());
        assertEquals("2", sent.get("value").getAsString());
        assertEquals("回答很及时", sent.get("content").getAsString());
        assertEquals("感谢您的评分，我们会继续努力", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evaluationThatFailsToSendCanBeSubmittedAgain() throws Exception {
        wireServices();
        ActivityController<LIVChatActivity> controller = openChat();
        LIVChatActivity screen = controller.get();
        String token = token();
        chat.operatorRequestEvaluate(token);
        TestServers.await(() -> evaluation(screen) != null);
        ((ViewGroup) evaluation(screen).findViewById(R.id.evaluate_ll)).getChildAt(0).performClick();

        // The server is stopped before the click, so this submit cannot reach it.
        chat.stop();
        evaluation(screen).findViewById(R.id.button).performClick();
        TestServers.await(() -> "评价失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        View submit = evaluation(screen).findViewById(R.id.button);
        // After a failed send the button is clickable again, which is what allows the retry below.
        assertTrue(submit.isClickable());

        chat.start();
        submit.performClick();
        TestServers.await(() -> "感谢您的评分，我们会继续努力".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> posted = chat.getPosted(token);
        // The retry is the newest post, and option 0 gives value "1".
        assertEquals("1", posted.get(posted.size() - 1).get("value").getAsString());
        // the visitor leaves, ending the chat: a chat opened next begins anew
        screen.onBackPressed();
        // Leaving the chat posts one more body to the stub; waiting for it lets the chat's end
        // reach the server before the screen is torn down.
        TestServers.await(() -> chat.getPosted(token).size() > posted.size());
        controller.pause().stop().destroy();
    }

    /**
     * Returns the first EvaluateView among the screen's rows, or null while none is shown.
     */
    private static View evaluation(LIVChatActivity screen) {
        for (View row : rows(screen)) {
            if (row instanceof EvaluateView) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject evaluate(String token) {
        for (JsonObject body : chat.getPosted(token)) {
            // Bodies without an eventType, such as plain messages, are skipped by the has check
            // rather than read.
            if (body.has("eventType") && "evaluate".equals(body.get("eventType").getAsString())) {
                return body;
            }
        }
        return null;
    }
}
