/*
 * The incoming voice bubble on the base layout: it shows the duration in timeTv, shows or hides an
 * unread dot from the message's read flag, and sizes the bubble from a given width.
 */
package com.lornetec.live800lib.ui.view.bubble;

import android.content.Context;
import android.view.View;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.ui.view.bubbleLayout.MessageLayout;
import com.lornetec.live800lib.util.MResource;

import display.DisplayUtil;

/**
 * Bubble for a voice message the operator sent: its length beside it, and a dot until it has
 * been played.
 */
public class AcceptVoiceBubbliView extends AcceptBubbleView {

    private View unreadView = null;

    public AcceptVoiceBubbliView(Context context, MessageLayout layout) {
        super(context, layout);
        // The base layout has already been inflated into this view, so findViewById finds the dot
        // there.
        unreadView = findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_unread_view"));
    }

    public void setVoiceTime(String time) {
        timeTv.setVisibility(View.VISIBLE);
        timeTv.setText(time);
    }

    public void setRead(LIVMessage message) {
        // The message content must be an LIVChatVoiceMessage; any other type throws
        // ClassCastException.
        boolean read = ((LIVChatVoiceMessage) message.getMessageContent()).isRead();
        unreadView.setVisibility(read ? View.GONE : View.VISIBLE);
    }

    /** width is the spacer the voice layout sets from the length; the 24dp icon comes beside it. */
    public void setBubbleLayoutParams(int width) {
        // For example, if 24dp maps to 48px, a width of 60 gives content of 108 by 48, and the
        // base method then adds the padding around it.
        setBubbleLayoutParams(width + DisplayUtil.dp2px(context, 24), DisplayUtil.dp2px(context, 24));
    }
}
