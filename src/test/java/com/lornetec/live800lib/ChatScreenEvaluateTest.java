package com.lornetec.live800lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataForDB;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.view.EvaluateView;
import com.selsavan.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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
        options.getChildAt(1).performClick();
        View card = evaluation(screen);
        ((EditText) card.findViewById(R.id.et)).setText("回答很及时");
        card.findViewById(R.id.button).performClick();

        TestServers.await(() -> evaluate(token) != null && ShadowToast.getTextOfLatestToast() != null);
        JsonObject sent = evaluate(token);
        assertEquals(LIVDataForDB.getInstance().getConversationBean().getMsgId(), sent.get("msgId").getAsString());
        assertEquals("2", sent.get("value").getAsString());
        assertEquals("回答很及时", sent.get("content").getAsString());
        assertEquals("感谢您的评分，我们会继续努力", ShadowToast.getTextOfLatestToast());
    }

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
            if (body.has("eventType") && "evaluate".equals(body.get("eventType").getAsString())) {
                return body;
            }
        }
        return null;
    }
}
