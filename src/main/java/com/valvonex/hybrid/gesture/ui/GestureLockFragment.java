/*
 * Lock-screen variant. Every drawn pattern goes through checkPattern, and on success it tells
 * gesturestore's GestureConfig it was unlocked before finishing with success.
 */
package com.valvonex.hybrid.gesture.ui;

import com.lansabex.R;
import com.valvonex.hybrid.gesture.config.GestureDetailViewType;
import com.valvonex.hybrid.gesture.config.GestureViewType;

import gesturestore.GestureConfig;

/**
 * 手势锁屏：画对保存的手势密码才关闭。返回键不关闭；错误达到上限后停止输入，锁屏保留，由 listener 处理。
 */
public class GestureLockFragment extends GestureBaseFragment {

    public static GestureLockFragment newInstance() {
        return new GestureLockFragment();
    }

    @Override
    protected GestureViewType getViewType() {
        return GestureViewType.GESTURE_LOCK;
    }

    @Override
    protected int getTitleRes() {
        return R.string.gesture_title_lock;
    }

    @Override
    protected void initViews() {
        setHeader(GestureDetailViewType.GESTURE_LOCK_HEADER);
        setBottom(GestureDetailViewType.GESTURE_LOCK_BOTTOM);
        setTip(getString(R.string.gesture_tip_lock));
    }

    @Override
    public void onPatternComplete(String pattern) {
        checkPattern(pattern);
    }

    /**
     * Left empty, so back does nothing here unless GestureCallback handles it first.
     */
    @Override
    protected void onBack() {
    }

    @Override
    protected void onPassed() {
        // The store learns of the unlock before finish reports success to the listener.
        GestureConfig.getInstance().onUnlocked();
        super.onPassed();
    }

    /**
     * Left empty, so the disabled lock stays on screen after onGestureWrongMaxCount.
     */
    @Override
    protected void onWrongMaxCount() {
    }
}
