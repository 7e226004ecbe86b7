/*
 * The incoming video bubble, which keeps the image bubble's layout and its 2dp frame; its
 * constructor adds nothing beyond AcceptImageBubbleView's.
 */
package com.lornetec.live800lib.ui.view.bubble;

import android.content.Context;

import com.lornetec.live800lib.ui.adapter.ChatAdapter;
import com.lornetec.live800lib.ui.view.bubbleLayout.MessageLayout;

/**
 * Bubble for a video the operator sent: its thumbnail with a thin frame.
 */
public class AcceptMediaBubbleView extends AcceptImageBubbleView {

    public AcceptMediaBubbleView(Context context, MessageLayout layout, ChatAdapter adapter) {
        super(context, layout);
    }
}
