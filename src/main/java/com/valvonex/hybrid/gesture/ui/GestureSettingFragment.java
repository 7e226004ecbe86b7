/*
 * Two-step setting flow, keyed by whether firstPattern is null. A pattern below the minimum point
 * count is refused at either step without counting as wrong. The first valid pattern is held in
 * memory, and the screen moves to the second step with a reset link. A second pattern that differs
 * raises wrongCount but never ends the dialog. A matching one is saved to gesturestore, shows the
 * success toast and finishes with success.
 */
package com.valvonex.hybrid.gesture.ui;

import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.databinding.GestureSuccessToastBindingImpl;

import com.lansabex.R;
import com.valvonex.hybrid.gesture.config.GestureDetailViewType;
import com.valvonex.hybrid.gesture.config.GestureViewType;

import gesturestore.GestureConfig;

/**
 * 设置手势密码：画两次，两次一致（且不少于最少点数）才保存。第二步可“重新设置”回到第一步。
 */
public class GestureSettingFragment extends GestureBaseFragment {

    /** 第一次画的图案，null 表示在第一步 */
    private String firstPattern;

    public static GestureSettingFragment newInstance() {
        return new GestureSettingFragment();
    }

    @Override
    protected GestureViewType getViewType() {
        return GestureViewType.GESTURE_SETTING;
    }

    @Override
    protected int getTitleRes() {
        return R.string.gesture_title_setting;
    }

    @Override
    protected void initViews() {
        // The reset link also calls this, so it must clear firstPattern and rebuild header and
        // bottom. The rebuilt default bottom starts hidden, which removes the reset link.
        firstPattern = null;
        setHeader(GestureDetailViewType.GESTURE_SETTING_FIRST_HEADER);
        setBottom(GestureDetailViewType.GESTURE_SETTING_FIRST_BOTTOM);
        setTip(getString(R.string.gesture_tip_setting_first));
    }

    @Override
    public void onPatternComplete(String pattern) {
        // Length equals the node count, since each node is one digit from 0 to 8 and none repeats.
        // With a minimum of 4, "012" is refused and not counted as wrong.
        if (pattern.length() < config.getMinPointCount()) {
            onInput(pattern, false);
            setTip(getString(R.string.gesture_tip_too_short, config.getMinPointCount()));
            gestureView.clearPatternDelayed();
            return;
        }
        if (firstPattern == null) {
            firstPattern = pattern;
            onInput(pattern, true);
            setHeader(GestureDetailViewType.GESTURE_SETTING_SECOND_HEADER);
            setBottom(GestureDetailViewType.GESTURE_SETTING_SECOND_BOTTOM);
            setTip(getString(R.string.gesture_tip_setting_second));
            // The reset link goes back to step one without closing the dialog.
            setBottomText(getString(R.string.gesture_reset), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViews();
                }
            });
            // Cleared at once, not after a delay, so step two starts on an empty grid.
            gestureView.clearPattern();
            return;
        }
        if (!firstPattern.equals(pattern)) {
            // Mismatches only count and warn, with no limit here, and the first pattern is kept
            // until reset.
            wrongCount++;
            onInput(pattern, false);
            setTip(getString(R.string.gesture_tip_mismatch));
            gestureView.clearPatternDelayed();
            return;
        }
        GestureConfig.getInstance().savePassword(pattern);
        onInput(pattern, true);
        // The toast uses the fragment's context, so it is shown before finish dismisses the
        // dialog.
        showSuccessToast();
        finish(true);
    }

    private void showSuccessToast() {
        GestureSuccessToastBindingImpl toastBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.gesture_sucesstoast, null, false);
        Toast toast = new Toast(getContext());
        toast.setView(toastBinding.getRoot());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
