/*
 * Plain GridView subclass whose three constructors forward straight to GridView, so it can be
 * named in layouts and behaves exactly like a GridView.
 */
package com.selsavan.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView of the slot game list (fragment_video_games_main). Its user only sets adapters on it,
 * so it adds nothing to GridView.
 */
public class HeaderGridView extends GridView {

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
