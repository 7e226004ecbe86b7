/*
 * Builds the bottom-tab views for positions 0 to 3, pairing each position with a title, an icon
 * that switches on the selected state, and a text colour list. createTabView combines the three
 * helpers into a TabCustomView. Resources are read through LikeApp.get() rather than through the
 * context passed in.
 */
package com.selsavan.app.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.widget.TabCustomView;

public class TabViewFactory {


    public static View createTabView(Context context, int position) {

        TabCustomView tabCustomView = new TabCustomView(context);
        tabCustomView.setItem(
                getTabTitle(position),
                createTabIcon(position),
                createTabTextColor());

        return tabCustomView;
    }

    private static StateListDrawable createTabIcon(int position) {
        StateListDrawable iconSelector = new StateListDrawable();

        int normalId = 0;
        int pressedId = 0;

        // Only positions 0 to 3 set drawable ids, and the ids go straight to getDrawable, so
        // callers must stay in that range.
        switch (position) {
            case 0:
                normalId = R.drawable.ic_home_n;
                pressedId = R.drawable.ic_home_p;
                break;
            case 1:
                normalId = R.drawable.ic_agqj_n;
                pressedId = R.drawable.ic_agqj_p;
                break;
            case 2:
                normalId = R.drawable.ic_slot_n;
                pressedId = R.drawable.ic_slot_p;
                break;
            case 3:
                normalId = R.drawable.ic_user_n;
                pressedId = R.drawable.ic_user_p;
                break;
        }

        iconSelector.addState(
                new int[]{android.R.attr.state_selected},
                ContextCompat.getDrawable(LikeApp.get(), pressedId));
        // The empty state set matches every state, and StateListDrawable uses the first entry that
        // matches. It must therefore be added after the selected entry, or the pressed icon would
        // never show.
        iconSelector.addState(new int[]{},
                ContextCompat.getDrawable(LikeApp.get(), normalId));

        return iconSelector;
    }

    private static ColorStateList createTabTextColor() {

        int normalColor = ContextCompat.getColor(LikeApp.get(), R.color.tab_text_nomal);
        int pressedColor = ContextCompat.getColor(LikeApp.get(), R.color.tab_text_select);
        int disableColor = Color.GRAY;

        int[] colors = new int[]{normalColor, pressedColor, disableColor};

        int[][] state = new int[3][];
        // A negative attribute means "not selected", so the first two entries together cover every
        // state.
        state[0] = new int[]{-android.R.attr.state_selected};
        state[1] = new int[]{android.R.attr.state_selected};
        state[2] = new int[]{0};

        return new ColorStateList(state, colors);
    }

    private static String getTabTitle(int position) {

        String tabName = "";
        // Unknown positions return an empty title.
        switch (position) {
            case 0:
                tabName = "首页";
                break;
            case 1:
                tabName = "真人娱乐";
                break;
            case 2:
                tabName = "电子游戏";
                break;
            case 3:
                tabName = "我的";
                break;
            default:
                break;
        }
        return tabName;
    }

}
