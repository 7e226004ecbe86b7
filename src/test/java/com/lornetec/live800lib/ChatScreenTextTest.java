/*
 * Sends typed text that contains a link and checks the sent bubble, the operator's echoed answer,
 * the cleared input and the three rows stored in the message table. It then clicks the single link
 * span in the answer and expects WebActivity to load that link. stored() writes each stored
 * message as isMeSend:status:content.
 */
package com.lornetec.live800lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.db.bean.LIVDataBaseBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataDaoUtil;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.activity.WebActivity;
import com.lornetec.live800lib.ui.view.bubble.AcceptBubbleView;
import com.lornetec.live800lib.ui.view.bubble.SendBubbleView;
import com.selsavan.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chatserver.ChatServerStub;
import testsupport.TestServers;

public class ChatScreenTextTest extends LiveChatTestCase {

    @Test
    public void typedTextShowsSentAndItsAnswerReceivedWhoseLinkOpensWebScreen() {
        wireServices();
        LIVChatActivity screen = openChat().get();
        // The typed text carries a link so that the echoed answer does too.
        String typed = "充值说明在 https://help.example.com/pay 吗";
        ((EditText) screen.findViewById(R.id.liv_input_et)).setText(typed);
        screen.findViewById(R.id.liv_send_btn).performClick();

        // The sent bubble appears at once, without waiting.
        assertNotNull(row(screen, SendBubbleView.class, typed));
        // The stub answers by prefixing the typed text.
        String answer = "客服已收到您的消息：" + typed;
        TestServers.await(() -> row(screen, AcceptBubbleView.class, answer) != null);
        assertEquals("", ((EditText) screen.findViewById(R.id.liv_input_et)).getText().toString());
        // The greeting, the visitor's text (marked sent) and the operator's answer are stored.
        List<String> rows = Arrays.asList("false:0:" + ChatServerStub.GREETING, "true:1:" + typed, "false:0:" + answer);
        // Polled because the rows are written as the send and the answer complete.
        TestServers.await(() -> rows.equals(stored()));

        TextView say = row(screen, AcceptBubbleView.class, answer).findViewById(R.id.liv_chat_show_say);
        // Spans are searched over the whole text, and only the link may be clickable: exactly 1
        // span.
        ClickableSpan[] links = ((Spanned) say.getText()).getSpans(0, say.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The span is clicked with the answer's TextView as its widget.
        links[0].onClick(say);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        View webView = page.findViewById(R.id.liv_webview);
        // Only the address is loaded, without the text around it in the message.
        assertEquals("https://help.example.com/pay", shadowOf((android.webkit.WebView) webView).getLastLoadedUrl());
    }

    /**
     * Lists every stored LIVMessage row in query order. Each row's content is cast to
     * LIVChatTextMessage, so a stored non-text message would throw ClassCastException.
     */
    private static List<String> stored() {
        List<String> stored = new ArrayList<>();
        for (LIVDataBaseBean row : LIVDataDaoUtil.allQuery(RuntimeEnvironment.getApplication(), LIVMessage.class)) {
            LIVMessage message = (LIVMessage) row;
            stored.add(message.isMeSend() + ":" + message.getSendOrReceivedStatus() + ":"
                    + ((LIVChatTextMessage) message.getMessageContent()).getContent());
        }
        return stored;
    }
}
