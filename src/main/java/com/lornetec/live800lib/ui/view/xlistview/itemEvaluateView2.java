/*
 * A subclass of itemEvaluateView that adds nothing. Its constructor only hands the context to the
 * parent, so it looks and behaves the same.
 */
package com.lornetec.live800lib.ui.view.xlistview;

import android.content.Context;

import com.lornetec.live800lib.ui.view.itemEvaluateView;

/**
 * A second-level choice (a reason) of the inline evaluation: a radio icon and its text, laid out
 * like the first-level choices.
 */
public class itemEvaluateView2 extends itemEvaluateView {

    public itemEvaluateView2(Context context) {
        super(context);
    }
}
