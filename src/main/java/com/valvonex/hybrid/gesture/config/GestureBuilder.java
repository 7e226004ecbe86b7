/*
 * Declares the fluent setters that GestureConfig.Builder provides. Each returns the builder for
 * chaining, and build returns the configured GestureConfig. The interface is package-private, so
 * outside code calls these through Builder itself.
 */
package com.valvonex.hybrid.gesture.config;

import android.graphics.drawable.Drawable;
import android.support.annotation.AnimRes;
import android.support.annotation.ColorInt;

@SuppressWarnings("all")
interface GestureBuilder {

    GestureConfig.Builder withErrorLimit(int errorLimit);

    GestureConfig.Builder withListener(GestureCallback listener);

    GestureConfig.Builder withNodeNormalDrawable(Drawable nodeNormalDrawable);

    GestureConfig.Builder withNodeSelectedDrawable(Drawable nodeSelectedDrawable);

    GestureConfig.Builder withLineColor(@ColorInt int lineColor);

    GestureConfig.Builder withMinPointCount(int minCount);

    GestureConfig.Builder withLineHeight(int lineHeight);

    GestureConfig.Builder withShowTrail(boolean enabledTrail);

    /**
     * Carries the flag that BaseGestureConfig stores as validating.
     */
    GestureConfig.Builder withValidating(boolean validating);

    GestureConfig.Builder withNodeAnimRes(@AnimRes int nodeAnimResId);

    GestureConfig.Builder withBackgroundDrawable(Drawable backgroundDrawable);

    GestureConfig build();

}
