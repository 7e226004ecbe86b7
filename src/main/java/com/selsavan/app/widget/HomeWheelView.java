/*
 * A WheelView of RewardModel items that auto-scrolls one item every two seconds, pauses while
 * touched, and restarts 800 ms after the finger lifts. Like the other home widgets, its touches
 * lock a bound XScrollView and XRefreshView against interception. The disposable field holds the
 * single running interval. resumeAutoScroll carries the running state across detach and attach, so
 * scrolling picks up again when the view returns to a window. Clicking an item whose type equals
 * "AGQJ" asks MainActivity to select tab 1.
 */
package com.selsavan.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.models.RewardModel;
import com.zyyoona7.wheel.WheelView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 首页滚动条目
 */
public class HomeWheelView extends WheelView<RewardModel> {

    private XScrollView scrollView;
    private XRefreshView refreshView;
    /**
     * Non-null while an auto-scroll interval is running. startAutoScroll checks it to avoid
     * starting a second interval.
     */
    private Disposable disposable;
    private boolean resumeAutoScroll;
    /**
     * Index of the last auto-scrolled item. It is reseeded from the current selection whenever
     * auto-scroll starts.
     */
    private int position = 0;
    /**
     * Field initializers run after super() and before the constructor body, so this listener is
     * set by the time initItemClickListener registers it.
     */
    private OnItemClickListener<RewardModel> itemClickListener = this::onRewardItemClick;

    public HomeWheelView(Context context) {
        super(context);
        initItemClickListener();
    }

    public HomeWheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initItemClickListener();
    }

    public HomeWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItemClickListener();
    }

    private void initItemClickListener() {
        setOnItemClickListener(itemClickListener);
    }

    public void bindRefreshViews(XScrollView scrollView, XRefreshView refreshView) {
        this.scrollView = scrollView;
        this.refreshView = refreshView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (refreshView != null)
                refreshView.disallowInterceptTouchEvent(false);
            if (scrollView != null)
                scrollView.requestDisallowInterceptTouchEvent(false);
            // Lifting the finger schedules auto-scroll to restart after an 800 ms delay.
            startAutoScrollDelayed();
        } else {
            if (refreshView != null)
                refreshView.disallowInterceptTouchEvent(true);
            if (scrollView != null)
                scrollView.requestDisallowInterceptTouchEvent(true);
            // Every non-up event stops the interval, so the wheel does not move under the finger.
            stopAutoScroll();
        }

        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("CheckResult")
    public void startAutoScrollDelayed() {
        // The result is delivered on the main thread, so onDelayElapsed can check attachment and
        // start the interval from the UI thread. Timer errors go to ignoreError.
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDelayElapsed, HomeWheelView::ignoreError);
    }

    private static void ignoreError(Throwable e) throws Exception {

    }

    private void onDelayElapsed(Long aLong) throws Exception {
        // A timer that ends after the wheel left the window resumes when it is attached again.
        if (!isAttachedToWindow()) {
            resumeAutoScroll = true;
            return;
        }
        startAutoScroll();
    }

    private void startAutoScroll() {
        // The guard keeps a repeat call, such as several touch-ups in a row, from stacking
        // intervals.
        if (disposable != null) return;

        // Auto-scroll continues from whatever item the user left selected.
        position = getSelectedItemPosition();
        // The first tick comes two seconds after the start, not immediately.
        disposable = Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAutoScrollTick);
    }

    private void onAutoScrollTick(Long aLong) throws Exception {
        // The selection change runs from the view's message queue on the UI thread.
        post(this::scrollToNext);
    }

    public void stopAutoScroll() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeAutoScroll) {
            resumeAutoScroll = false;
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is recorded before stopAutoScroll clears disposable; read afterwards it would
        // always be false.
        resumeAutoScroll = disposable != null;
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    private void scrollToNext() {
        position++;
        // Wrap-around example: with 5 items at position 4, the increment gives 5, which equals the
        // size, so the wheel jumps to 0 without animation. Other steps animate over 400 ms.
        if (position == getData().size()) {
            position = 0;
            setSelectedItemPosition(position, false);
        } else {
            setSelectedItemPosition(position, true, 400);
        }
    }

    private void onRewardItemClick(final WheelView wheelView,
                                   final RewardModel model,
                                   final int position) {
        if (model != null && !TextUtils.isEmpty(model.getType()) && model.getType().equals("AGQJ")) {
            final Context context = getContext();
            // The click switches tabs only when the view's context is a MainActivity; in any other
            // context it does nothing.
            if (context != null && context instanceof MainActivity) {
                ((MainActivity) context).selectTab(1);
            }
        }
    }
}
