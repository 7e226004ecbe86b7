/*
 * Shared full-screen dialog for the three gesture screens. showIn stores the listener, asks
 * GestureCallback.canShow and adds the fragment. onCreateView inflates the layout, wires a
 * GestureLockView to this fragment, runs the subclass's initViews and then lets GestureCallback
 * restyle the header. Each drawn pattern reaches the subclass's onPatternComplete, which reports
 * through onInput and checkPattern. finish dismisses the dialog and reports the outcome with
 * wrongCount.
 */
package com.valvonex.hybrid.gesture.ui;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.databinding.GestureLockBindingImpl;
import app.databinding.GestureLockBottomBindingImpl;
import app.databinding.GestureLockViewBindingImpl;
import app.databinding.GestureSetHeaderBindingImpl;
import app.databinding.GestureValidationHeaderBindingImpl;
import app.databinding.ToastMessageBindingImpl;

import com.gyf.barlibrary.ImmersionBar;
import com.lansabex.R;
import com.valvonex.hybrid.gesture.config.GestureCallback;
import com.valvonex.hybrid.gesture.config.GestureConfig;
import com.valvonex.hybrid.gesture.config.GestureDetailViewType;
import com.valvonex.hybrid.gesture.config.GestureViewType;
import com.valvonex.hybrid.gesture.ui.views.GestureLockView;

import listener.GestureListener;

/**
 * 手势界面（锁屏、设置、验证）的全屏对话框基类：标题栏、头部、九宫格和底部。
 * 外观和行为取自 hybrid.gesture.config.GestureConfig（最少点数、错误上限、节点图片、GestureCallback），
 * 密码取自 gesturestore.GestureConfig。结果通过 GestureListener 回调。
 */
public abstract class GestureBaseFragment extends DialogFragment implements GestureLockView.OnPatternListener {

    /**
     * Each fragment builds its own config from the default Builder, so the error limit, drawables
     * and GestureCallback are whatever that Builder yields.
     */
    protected final GestureConfig config = new GestureConfig.Builder().build();
    protected GestureListener listener;
    protected GestureLockBindingImpl binding;
    protected GestureLockView gestureView;
    protected ImmersionBar immersionBar;
    /** 默认头部的提示文字、默认底部的文字；自定义头部/底部时为 null */
    protected TextView tipView;
    protected TextView bottomText;
    /** 输错的次数 */
    protected int wrongCount;

    protected abstract GestureViewType getViewType();

    protected abstract int getTitleRes();

    /**
     * 填好头部、底部和提示。
     */
    protected abstract void initViews();

    public void showIn(FragmentActivity activity, GestureListener listener) {
        // The listener is kept even when canShow refuses, but the fragment is then never added, so
        // no screen events reach it.
        this.listener = listener;
        GestureCallback callback = config.getListener();
        if (callback != null && !callback.canShow(this, getViewType())) {
            return;
        }
        // commitAllowingStateLoss lets this run after the activity has saved its state, at the
        // risk of losing the add on restore. The subclass's simple name is the tag.
        activity.getSupportFragmentManager().beginTransaction()
                .add(this, getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme set here is what onCreateDialog reads back through getTheme(), giving a full
        // window with no action bar.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_NoActionBar);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                GestureCallback callback = config.getListener();
                // GestureCallback may swallow back entirely. Otherwise the subclass's onBack
                // decides: the lock screen ignores it, and the others finish with failure.
                if (callback != null && callback.interceptBack(GestureBaseFragment.this, getViewType())) {
                    return;
                }
                onBack();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.gesture_lock, container, false);
        binding.getRoot().setBackground(config.getBackgroundDrawable());
        binding.tvTitle.setText(getTitleRes());
        GestureLockViewBindingImpl lockViewBinding = DataBindingUtil.inflate(inflater, R.layout.gesture_lock_view,
                binding.lockViewLayout, true);
        gestureView = lockViewBinding.gestureView;
        gestureView.setConfig(config);
        gestureView.setOnPatternListener(this);
        immersionBar = ImmersionBar.with(this);
        // initViews runs before setupHeader, so bottomText already points at the default bottom
        // text, or is null for a custom bottom. The validation screen never calls setBottom, so it
        // passes null.
        initViews();
        GestureCallback callback = config.getListener();
        if (callback != null) {
            callback.setupHeader(this, immersionBar, getViewType(), binding.toolbar, binding.tvTitle, bottomText,
                    binding.toolbarLayout);
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        GestureCallback callback = config.getListener();
        if (callback != null) {
            // Runs on every onStart, so again each time the host comes back to the foreground.
            callback.onViewShown(this, getViewType());
        }
    }

    /**
     * 返回键：默认结束界面（未完成）。锁屏界面不响应返回键。
     */
    protected void onBack() {
        finish(false);
    }

    protected void finish(boolean success) {
        // The listener is told only after the dismiss has been requested. wrongCount is the number
        // of failed inputs so far.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onGestureFinished(this, getViewType(), success, wrongCount);
        }
    }

    protected void setHeader(GestureDetailViewType type) {
        // Cleared first, so a custom header from GestureCallback leaves setTip with nothing to
        // update; createDetailView sets it again only for default headers.
        tipView = null;
        View view = createDetailView(type, binding.headerLayout);
        // The old view is removed only after the new one is built, so switching steps replaces the
        // header instead of stacking it.
        binding.headerLayout.removeAllViews();
        binding.headerLayout.addView(view);
    }

    protected void setBottom(GestureDetailViewType type) {
        // Same reset for the bottom, so setBottomText is a no-op under a custom bottom view.
        bottomText = null;
        View view = createDetailView(type, binding.bottomLayout);
        binding.bottomLayout.removeAllViews();
        binding.bottomLayout.addView(view);
    }

    /**
     * GestureCallback 给出的视图，没有就用默认布局。
     */
    private View createDetailView(GestureDetailViewType type, FrameLayout parent) {
        GestureCallback callback = config.getListener();
        View view = callback != null ? callback.createDetailView(this, type) : null;
        if (view != null) {
            return view;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Header types pick their own layouts. Every other type, including each bottom type,
        // shares the bottom layout, whose text stays hidden until setBottomText gives it words.
        switch (type) {
            case GESTURE_LOCK_HEADER: {
                ToastMessageBindingImpl header = DataBindingUtil.inflate(inflater, R.layout.gesture_lock_header, parent, false);
                tipView = header.tvTip;
                return header.getRoot();
            }
            case GESTURE_SETTING_FIRST_HEADER:
            case GESTURE_SETTING_SECOND_HEADER: {
                GestureSetHeaderBindingImpl header = DataBindingUtil.inflate(inflater, R.layout.gesture_set_header, parent, false);
                tipView = header.tvTip;
                return header.getRoot();
            }
            case GESTURE_VALIDATION_HEADER: {
                GestureValidationHeaderBindingImpl header = DataBindingUtil.inflate(inflater, R.layout.gesture_validation_header,
                        parent, false);
                tipView = header.tvTip;
                return header.getRoot();
            }
            default: {
                GestureLockBottomBindingImpl bottom = DataBindingUtil.inflate(inflater, R.layout.gesture_lock_bottom, parent, false);
                bottomText = bottom.tvBottom;
                bottomText.setVisibility(View.GONE);
                return bottom.getRoot();
            }
        }
    }

    protected void setTip(String tip) {
        if (tipView != null) {
            tipView.setText(tip);
        }
    }

    protected void setBottomText(String text, View.OnClickListener onClick) {
        if (bottomText != null) {
            bottomText.setText(text);
            // An empty or null text hides the line again. The click listener is replaced each
            // time, and null removes it.
            bottomText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            bottomText.setOnClickListener(onClick);
        }
    }

    protected void onInput(String pattern, boolean success) {
        if (listener != null) {
            // The listener hears each attempt before GestureCallback does. On a checkPattern
            // failure or a setting mismatch, wrongCount already includes this attempt.
            listener.onGestureInputFinish(this, pattern, success);
        }
        GestureCallback callback = config.getListener();
        if (callback != null) {
            callback.onStatusChanged(this, getViewType(), success, wrongCount);
        }
    }

    /**
     * 锁屏和验证：和保存的手势密码比对。错误达到上限时通知 listener 并调用 onWrongMaxCount。
     */
    protected void checkPattern(String pattern) {
        // The saved password comes from gesturestore's GestureConfig, a different class from the
        // config field, which only holds look and limits.
        boolean success = gesturestore.GestureConfig.getInstance().checkPassword(pattern);
        if (!success) {
            wrongCount++;
        }
        onInput(pattern, success);
        if (success) {
            onPassed();
            return;
        }
        // With an error limit of 5, wrong attempts one to four show 4, 3, 2 and 1 tries left. The
        // fifth disables the view, so later touches are declined, and reports the max count.
        if (wrongCount >= config.getErrorLimit()) {
            gestureView.setEnabled(false);
            // The drawn pattern still clears after the delay even though input is now off.
            gestureView.clearPatternDelayed();
            setTip(getString(R.string.gesture_tip_max));
            if (listener != null) {
                listener.onGestureWrongMaxCount(this, getViewType());
            }
            onWrongMaxCount();
            return;
        }
        setTip(getString(R.string.gesture_tip_wrong, config.getErrorLimit() - wrongCount));
        gestureView.clearPatternDelayed();
    }

    protected void onPassed() {
        // Subclasses override this to act before finishing, as the lock screen does.
        finish(true);
    }

    protected void onWrongMaxCount() {
        // Subclasses may override this with nothing, to keep the dialog open at the limit.
        finish(false);
    }
}
