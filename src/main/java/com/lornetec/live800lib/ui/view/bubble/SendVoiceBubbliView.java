/*
 * Sizes the bubble of a sent voice message: the width the voice layout passes in, plus room for a
 * 24dp icon, at a fixed 24dp height.
 */
package com.lornetec.live800lib.ui.view.bubble;

import android.content.Context;

import com.lornetec.live800lib.ui.adapter.ChatAdapter;
import com.lornetec.live800lib.ui.view.bubbleLayout.MessageLayout;

import display.DisplayUtil;

/**
 * Bubble for a voice message the user sent. The sent bubble already shows the length and resends
 * voice messages.
 */
public class SendVoiceBubbliView extends SendBubbleView {

    public SendVoiceBubbliView(Context context, MessageLayout layout, ChatAdapter adapter) {
        super(context, layout, adapter);
    }

    /** width is the spacer the voice layout sets from the length; the 24dp icon comes beside it. */
    public void setBubbleLayoutParams(int width) {
        // Calls the inherited two-argument overload. If dp2px turns 24dp into 48, a width of 100
        // becomes a 148 by 48 bubble.
        setBubbleLayoutParams(width + DisplayUtil.dp2px(context, 24), DisplayUtil.dp2px(context, 24));
    }
}
