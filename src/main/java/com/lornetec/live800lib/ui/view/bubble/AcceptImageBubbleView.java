/*
 * The incoming image bubble: after the base constructor runs, it narrows the padding to 2dp on
 * each side and sets the extra width to 28, which setBubbleLayoutParams adds around the image
 * size.
 */
package com.lornetec.live800lib.ui.view.bubble;

import android.content.Context;

import com.lornetec.live800lib.ui.view.bubbleLayout.MessageLayout;

/**
 * Bubble for an image the operator sent; the image fills it but for a thin frame.
 */
public class AcceptImageBubbleView extends AcceptBubbleView {

    public AcceptImageBubbleView(Context context, MessageLayout layout) {
        super(context, layout);
        padWidthDp = 2;
        padHeightDp = 2;
        extraWidth = 28;
    }
}
