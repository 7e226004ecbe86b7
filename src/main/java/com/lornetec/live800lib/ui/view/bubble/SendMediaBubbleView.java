/*
 * The outgoing video bubble, which passes its context, layout and adapter straight to
 * SendImageBubbleView and adds nothing of its own.
 */
package com.lornetec.live800lib.ui.view.bubble;

import android.content.Context;

import com.lornetec.live800lib.ui.adapter.ChatAdapter;
import com.lornetec.live800lib.ui.view.bubbleLayout.MessageLayout;

/**
 * Bubble for a video the user sent: its thumbnail in the sent image bubble.
 */
public class SendMediaBubbleView extends SendImageBubbleView {

    public SendMediaBubbleView(Context context, MessageLayout layout, ChatAdapter adapter) {
        super(context, layout, adapter);
    }
}
