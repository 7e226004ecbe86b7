/*
 * The base of every chat row. It keeps the message layout given at construction in a public field
 * and keeps the creating context for the subclasses' dp conversions; it inflates nothing itself.
 */
package com.lornetec.live800lib.ui.view.bubble;

import android.content.Context;
import android.widget.RelativeLayout;

import com.lornetec.live800lib.ui.view.bubbleLayout.MessageLayout;

/**
 * A chat row: the bubble around one message layout. ChatAdapter reads the layout to bind the
 * message into it.
 */
public abstract class BubbleView extends RelativeLayout {
    public MessageLayout layout = null;
    protected Context context = null;

    public BubbleView(Context context, MessageLayout layout) {
        super(context);
        this.context = context;
        this.layout = layout;
    }
}
