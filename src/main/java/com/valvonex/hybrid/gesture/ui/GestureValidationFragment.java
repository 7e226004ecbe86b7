/*
 * Validation variant that sets only a header and tip and sends each pattern to checkPattern. It
 * keeps the base onBack, onPassed and onWrongMaxCount, so back, success and reaching the error
 * limit all end the dialog through finish.
 */
package com.valvonex.hybrid.gesture.ui;

import com.lansabex.R;
import com.valvonex.hybrid.gesture.config.GestureDetailViewType;
import com.valvonex.hybrid.gesture.config.GestureViewType;

/**
 * 手势验证：画对保存的手势密码即成功；错误达到上限或返回则以失败结束。
 */
public class GestureValidationFragment extends GestureBaseFragment {

    public static GestureValidationFragment newInstance() {
        return new GestureValidationFragment();
    }

    @Override
    protected GestureViewType getViewType() {
        return GestureViewType.GESTURE_VALIDATION;
    }

    @Override
    protected int getTitleRes() {
        return R.string.gesture_title_validation;
    }

    @Override
    protected void initViews() {
        setHeader(GestureDetailViewType.GESTURE_VALIDATION_HEADER);
        setTip(getString(R.string.gesture_tip_validation));
    }

    @Override
    public void onPatternComplete(String pattern) {
        checkPattern(pattern);
    }
}
