/*
 * Builds gesture settings through a fluent Builder. The constructor is private, so Builder is the
 * only way to get an instance. Builder creates one config in its constructor, and each with-method
 * writes straight into it through the inherited setters. build hands that same object back, and
 * values never set keep the defaults from BaseGestureConfig.
 */
package com.valvonex.hybrid.gesture.config;

import android.graphics.drawable.Drawable;
import android.support.annotation.AnimRes;
import android.support.annotation.ColorInt;

@SuppressWarnings("all")
public class GestureConfig extends BaseGestureConfig {
    /**
     * Private so instances come only from Builder. BaseGestureConfig's field initializers still
     * run here and load resources.
     */
    private GestureConfig() {
    }

    public static class Builder implements GestureBuilder {
        /**
         * Created once per Builder and never copied. Calling a with-method after build therefore
         * changes the config already returned, and calling build twice returns the same object.
         */
        private GestureConfig config;

        public Builder() {
            this.config = new GestureConfig();
        }

        @Override
        public Builder withErrorLimit(int errorLimit) {
            this.config.setErrorLimit(errorLimit);
            return this;
        }

        @Override
        public Builder withListener(GestureCallback listener) {
            this.config.setListener(listener);
            return this;
        }

        @Override
        public Builder withNodeNormalDrawable(Drawable nodeNormalDrawable) {
            this.config.setNodeNormalDrawable(nodeNormalDrawable);
            return this;
        }

        @Override
        public Builder withNodeSelectedDrawable(Drawable nodeSelectedDrawable) {
            this.config.setNodeSelectedDrawable(nodeSelectedDrawable);
            return this;
        }

        @Override
        public Builder withLineColor(@ColorInt int lineColor) {
            this.config.setLineColor(lineColor);
            return this;
        }

        @Override
        public Builder withMinPointCount(int minCount) {
            this.config.setMinPointCount(minCount);
            return this;
        }

        @Override
        public Builder withLineHeight(int lineHeight) {
            this.config.setLineHeight(lineHeight);
            return this;
        }

        @Override
        public Builder withShowTrail(boolean enabledTrail) {
            this.config.setShowTrail(enabledTrail);
            return this;
        }

        @Override
        public Builder withValidating(boolean validating) {
            this.config.setValidating(validating);
            return this;
        }

        @Override
        public Builder withNodeAnimRes(@AnimRes int nodeAnimResId) {
            this.config.setNodeAnimRes(nodeAnimResId);
            return this;
        }

        @Override
        public Builder withBackgroundDrawable(Drawable backgroundDrawable) {
            this.config.setBackgroundDrawable(backgroundDrawable);
            return this;
        }

        @Override
        public GestureConfig build() {
            return this.config;
        }
    }

}
