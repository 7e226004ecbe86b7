/*
 * Stand-in for XRefreshView com.andview.refreshview (not served by any registry): only the members
 * this app calls.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * Pull-to-refresh container: a vertical LinearLayout holding the custom header above its content
 * child. Pulling the content down past the header's height and releasing refreshes; dragging up
 * at the content's end loads more. The listener is told, and stopRefresh() ends either.
 */
public class XRefreshView extends LinearLayout {

    private final int touchSlop;
    private View headerView;
    private IHeaderCallBack headerCallBack;
    private View emptyView;
    private XRefreshViewListener listener;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean moveForHorizontal;
    private boolean loadComplete;
    private boolean disallowIntercept;
    private int pinnedTime;

    private boolean refreshing;
    private boolean loadingMore;
    private long lastRefreshTime;
    private int offset;
    private boolean ready;
    private boolean pulling;
    private float downX, downY, lastY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * No header exists until this is called, so a pull does nothing before it, unlike
     * XRefreshView, which adds its own default header.
     */
    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        headerCallBack = header instanceof IHeaderCallBack ? (IHeaderCallBack) header : null;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (headerCallBack != null) {
            headerCallBack.onNormal();
        }
        moveHeader(0);
    }

    /** Inflates the layout below the content; the caller shows and hides its views. */
    public void setEmptyView(int layoutId) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(emptyView);
    }

    /** With true a refresh starts once the view is running, as if pulled. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh(false);
                }
            });
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** With true a mostly horizontal drag is left to the children. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /** How long (ms) the finished header stays before it hides. */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /** With true there is nothing more to load: load more is not offered. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (complete) {
            loadingMore = false;
        }
    }

    /** A child keeps its gesture: while true no drag is taken for refresh or load more. */
    public void disallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
    }

    /** Ends the running refresh (the header shows finished, then hides) or load more. */
    public void stopRefresh() {
        // Clearing loadingMore here means stopRefresh also ends a load more, unlike XRefreshView,
        // which ends a load more with a separate stopLoadMore().
        loadingMore = false;
        if (!refreshing) {
            return;
        }
        refreshing = false;
        lastRefreshTime = System.currentTimeMillis();
        if (headerCallBack != null) {
            headerCallBack.onFinish(true);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    moveHeader(0);
                    if (headerCallBack != null) {
                        headerCallBack.onNormal();
                    }
                }
            }
        }, pinnedTime);
    }

    /** pulled: true when the user pulled, false when started from code. */
    private void startRefresh(boolean pulled) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        moveHeader(headerHeight());
        if (headerCallBack != null) {
            if (lastRefreshTime > 0) {
                headerCallBack.setRefreshTime(lastRefreshTime);
            }
            headerCallBack.onRefreshing();
        }
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(pulled);
        }
    }

    /**
     * No footer is shown while loading more, and isSilence is always false, unlike XRefreshView,
     * which shows a footer view and can report a silent load.
     */
    private void startLoadMore() {
        loadingMore = true;
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    private int headerHeight() {
        if (headerView == null) {
            return 0;
        }
        int height = headerCallBack != null ? headerCallBack.getHeaderHeight() : 0;
        if (height <= 0) {
            int width = getWidth();
            headerView.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = headerView.getMeasuredHeight();
        }
        return height;
    }

    /** Shows offset pixels of the header (0 hides it). */
    private void moveHeader(int offset) {
        this.offset = offset;
        if (headerView == null) {
            return;
        }
        if (headerCallBack != null) {
            if (offset > 0) {
                headerCallBack.show();
            } else {
                headerCallBack.hide();
            }
        }
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.topMargin = offset - headerHeight();
        headerView.setLayoutParams(lp);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != emptyView) {
                return child;
            }
        }
        return null;
    }

    /** Starts a pull (true) or a load more for a drag that has gone past the slop. */
    private boolean checkPull(MotionEvent ev) {
        if (disallowIntercept || refreshing) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
            return false;
        }
        View content = content();
        if (pullRefreshEnable && headerView != null && dy > touchSlop
                && (content == null || !content.canScrollVertically(-1))) {
            pulling = true;
            ready = false;
            lastY = ev.getY();
            return true;
        }
        if (pullLoadEnable && !loadComplete && !loadingMore && dy < -touchSlop
                && (content == null || !content.canScrollVertically(1))) {
            startLoadMore();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return checkPull(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !checkPull(ev)) {
                    return true;
                }
                int height = headerHeight();
                // Half the finger's travel, so the header resists the pull.
                moveHeader(Math.max(0, offset + (int) ((ev.getY() - lastY) / 2)));
                lastY = ev.getY();
                double percent = height > 0 ? (double) offset / height : 0;
                if (headerCallBack != null) {
                    headerCallBack.onMove(percent, offset, height);
                    if (offset >= height != ready) {
                        ready = offset >= height;
                        if (ready) {
                            headerCallBack.onReady();
                        } else {
                            headerCallBack.onNormal();
                        }
                    }
                }
                if (listener != null) {
                    listener.onHeaderMove(percent, offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (listener != null) {
                        listener.onRelease(offset);
                    }
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset > 0 && offset >= headerHeight()) {
                        startRefresh(true);
                    } else {
                        moveHeader(0);
                        if (headerCallBack != null) {
                            headerCallBack.onNormal();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Refresh and load more callbacks.
     */
    public interface XRefreshViewListener {

        void onRefresh();

        /** isPullDown: true when the user pulled, false when the refresh was started from code. */
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        /** The finger left a pull; direction is the header's visible height then. */
        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    /**
     * XRefreshViewListener whose callbacks do nothing; override the ones needed.
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {

        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
