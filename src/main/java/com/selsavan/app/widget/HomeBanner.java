/*
 * A Banner that stops an enclosing XScrollView and XRefreshView from intercepting touches while a
 * gesture is on it, so its swipes are not taken over by the parent scroll or the pull-to-refresh.
 * Both containers must first be supplied through bindRefreshViews.
 */
package com.selsavan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.youth.banner.Banner;

/**
 * 首页滚动条目
 */
public class HomeBanner extends Banner {

    //  for touch event dispatch
    private XRefreshView refreshView;
    private XScrollView scrollView;

    public HomeBanner(Context context) {
        super(context);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Either argument may be null. dispatchTouchEvent skips null ones, so before this call touches
     * leave the parents untouched.
     */
    public void bindRefreshViews(XScrollView scrollView, XRefreshView refreshView) {
        this.refreshView = refreshView;
        this.scrollView = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP releases the lock. ACTION_CANCEL falls into the else branch and leaves
        // interception disabled until the next up.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (refreshView != null)
                refreshView.disallowInterceptTouchEvent(false);
            if (scrollView != null)
                scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            // Down, move and every other non-up action re-assert the lock, so it holds for the
            // whole gesture.
            if (refreshView != null)
                refreshView.disallowInterceptTouchEvent(true);
            if (scrollView != null)
                scrollView.requestDisallowInterceptTouchEvent(true);
        }

        // The parent locks are set before the banner handles the event, so they already apply to
        // this same event.
        return super.dispatchTouchEvent(ev);
    }
}
