/*
 * Detects a downward pull while the list sits at its top. ACTION_DOWN records the finger's screen
 * Y, and ACTION_UP measures the distance; past the threshold it marks the list refreshing, shows
 * the header text and calls the listener. The refreshing flag blocks further pulls until
 * stopRefresh clears it and hides the header again, so whoever handles onRefresh must call
 * stopRefresh when loading ends.
 */
package com.lornetec.live800lib.ui.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.util.MResource;

/**
 * The chat list with pull-to-refresh: pulled down at its top by more than a threshold, it asks
 * its listener for the earlier messages and shows the header until stopRefresh.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();
    }

    /**
     * Pull threshold in dp, scaled by display density at release. At a density of 3.0 the finger
     * must travel more than 150 px.
     */
    private static final int PULL_DP = 50;
    private IXListViewListener listener = null;
    private TextView headerTv = null;
    /**
     * Screen Y of the last ACTION_DOWN. The value -1 means no press is tracked, and it goes back
     * to -1 after every ACTION_UP.
     */
    private float downY = -1;
    private boolean refreshing = false;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context res = LIVChaterData.getInstance().getContext();
        View header = LayoutInflater.from(context).inflate(MResource.getIdByName(res, "layout", "liv_xlistview_header"), null);
        headerTv = (TextView) header.findViewById(MResource.getIdByName(res, "id", "liv_xlistview_header_tv"));
        headerTv.setVisibility(GONE);
        // Added in the constructor, before any adapter can be set, as a non-selectable header. It
        // counts in getHeaderViewsCount and sits at position 0 above the messages.
        addHeaderView(header, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        headerTv.setVisibility(GONE);
    }

    /** Nothing but the (empty) header above the first row shown. */
    private boolean atTop() {
        // True when the first visible position is the header or the first row and the top child
        // has not scrolled above the list's top padding. An empty list counts as at top.
        return getFirstVisiblePosition() <= getHeaderViewsCount()
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Positive for a downward move: pressing at 400 and lifting at 600 gives 200.
                float pulled = ev.getRawY() - downY;
                // downY >= 0 skips a release with no recorded press. Continuing the example, 200
                // beats a density-3.0 threshold of 150, but only while not refreshing, with a
                // listener set and the list at its top.
                if (downY >= 0 && !refreshing && listener != null && atTop()
                        && pulled > PULL_DP * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    headerTv.setVisibility(VISIBLE);
                    listener.onRefresh();
                }
                downY = -1;
                break;
        }
        // The event always reaches ListView as well, so ordinary scrolling and row taps keep
        // working while pulls are tracked.
        return super.onTouchEvent(ev);
    }
}
