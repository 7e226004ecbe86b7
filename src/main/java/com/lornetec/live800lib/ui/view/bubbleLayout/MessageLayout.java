/*
 * Base RelativeLayout for chat bubbles. It stores the Context in a public field, and each shown
 * subclass calls initView from its own constructor.
 */
package com.lornetec.live800lib.ui.view.bubbleLayout;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 布局的抽取，降低耦合度
 */

public abstract class MessageLayout extends RelativeLayout{

    public Context context = null;

    public MessageLayout(Context context) {
        super(context);
        this.context = context;
    }


    public abstract void initView();

}
