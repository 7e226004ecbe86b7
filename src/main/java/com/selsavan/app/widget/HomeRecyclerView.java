/*
 * A RecyclerView that applies the same touch lock as HomeBanner. From the first event of a gesture
 * until ACTION_UP, it asks a bound XScrollView and XRefreshView not to intercept, so the list
 * keeps its own gestures. Both parents are optional and set through bindRefreshViews.
 */
package com.selsavan.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;

/**
 * 首页滚动条目
 */
public class HomeRecyclerView extends RecyclerView {

    private XRefreshView refreshView;
    private XScrollView scrollView;

    public HomeRecyclerView(Context context) {
        super(context);
    }

    public HomeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The references are stored as given. Passing null for either one turns off locking for that
     * parent.
     */
    public void bindRefreshViews(XScrollView scrollView, XRefreshView refreshView) {
        this.refreshView = refreshView;
        this.scrollView = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lifting the finger hands interception back to both parents, so their scroll and refresh
        // work again for the next gesture.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (refreshView != null)
                refreshView.disallowInterceptTouchEvent(false);
            if (scrollView != null)
                scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            // Any non-up action, cancel included, keeps the lock set. Releasing it is therefore
            // left to a later ACTION_UP.
            if (refreshView != null)
                refreshView.disallowInterceptTouchEvent(true);
            if (scrollView != null)
                scrollView.requestDisallowInterceptTouchEvent(true);
        }

        // The locks are set before the RecyclerView handles the event.
        return super.dispatchTouchEvent(ev);
    }
}
