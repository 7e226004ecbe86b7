/*
 * Holds the settings of a gesture-pattern screen: drawing resources, pattern and failure limits, a
 * validating flag and the GestureCallback. Defaults are loaded from application resources in the
 * field initializers. AppContext.getApplication() must therefore be available whenever an instance
 * is created. Setters overwrite values directly and nothing checks ranges or consistency between
 * fields. GestureConfig exposes this class through its Builder.
 */
package com.valvonex.hybrid.gesture.config;

import android.graphics.drawable.Drawable;
import android.support.annotation.AnimRes;
import android.support.annotation.ColorInt;

import com.lansabex.R;
import core.AppContext;


@SuppressWarnings("all")
abstract class BaseGestureConfig {
    /**
     * Defaults: a pattern needs at least 4 nodes, and 5 failures are allowed. Setters accept any
     * int, including zero or negative values.
     */
    private int minPointCount = 4;
    private int errorLimit = 5;
    private GestureCallback listener;
    /**
     * Both node drawables are fetched from mipmap resources each time a config is constructed.
     */
    private Drawable nodeNormalDrawable = AppContext.getApplication().getResources().getDrawable(R.mipmap.gesture_bg_choice_join_n);
    private Drawable nodeSelectedDrawable = AppContext.getApplication().getResources().getDrawable(R.mipmap.gesture_bg_choice_join_s);
    @ColorInt
    private int lineColor = -1;
    /**
     * getDimension returns pixels as a float; the cast truncates the fraction.
     */
    private int lineHeight = (int) AppContext.getApplication().getResources().getDimension(R.dimen.linehight);
    private boolean showTrail = true;
    @AnimRes
    private int nodeAnimRes = R.anim.gesture_node_on_1;
    private Drawable backgroundDrawable = AppContext.getApplication().getResources()
            .getDrawable(R.drawable.gesture_background);
    /**
     * Defaults to false and is only stored and returned here.
     */
    private boolean validating;

    public int getMinPointCount() {
        return minPointCount;
    }

    public void setMinPointCount(int minPointCount) {
        this.minPointCount = minPointCount;
    }

    public int getNodeAnimRes() {
        return nodeAnimRes;
    }

    public void setNodeAnimRes(int nodeAnimRes) {
        this.nodeAnimRes = nodeAnimRes;
    }

    public int getErrorLimit() {
        return errorLimit;
    }

    public GestureCallback getListener() {
        return listener;
    }

    public Drawable getNodeNormalDrawable() {
        return nodeNormalDrawable;
    }

    public Drawable getNodeSelectedDrawable() {
        return nodeSelectedDrawable;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public boolean isShowTrail() {
        return showTrail;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setErrorLimit(int errorLimit) {
        this.errorLimit = errorLimit;
    }

    public void setListener(GestureCallback listener) {
        this.listener = listener;
    }

    public void setNodeNormalDrawable(Drawable nodeNormalDrawable) {
        this.nodeNormalDrawable = nodeNormalDrawable;
    }

    public void setNodeSelectedDrawable(Drawable nodeSelectedDrawable) {
        this.nodeSelectedDrawable = nodeSelectedDrawable;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setShowTrail(boolean showTrail) {
        this.showTrail = showTrail;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    public boolean isValidating() {
        return validating;
    }
}
