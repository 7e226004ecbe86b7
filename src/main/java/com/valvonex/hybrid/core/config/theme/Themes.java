/*
 * Theme settings for a screen. Gson fills the colors and drawable resource IDs from JSON, and two
 * Drawables are set only in code. Each int field holds either a packed ARGB color or a drawable
 * resource ID, as its annotation says. Any key missing from the JSON leaves its field at 0 or
 * false. The class only stores values; isDefault marks a theme, but nothing here chooses between
 * themes.
 */
package com.valvonex.hybrid.core.config.theme;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Themes implements Serializable {
    private static final long serialVersionUID = 5509429832503248622L;

    /**
     * Gson matches the JSON key to the field, so the key is "isDefault", while the accessors are
     * isDefault() and setDefault().
     */
    @SerializedName(value = "isDefault")
    private boolean isDefault;

    /**
     * A packed ARGB value, not a color resource ID. For example, 0xFF000000 is opaque black, and a
     * missing key gives 0, which is fully transparent.
     */
    @ColorInt
    @SerializedName(value = "navigationBarColor")
    private int navigationBarColor;

    /**
     * A drawable resource ID such as R.drawable.x, to be resolved through Resources before use.
     */
    @DrawableRes
    @SerializedName(value = "backIcon")
    private int backIcon;

    /**
     * The JSON key spells "statusBarbackground" with a lowercase b. Both drawables are transient:
     * a Drawable can be neither serialized nor made by Gson, so both skip them.
     */
    @SerializedName(value = "statusBarbackground")
    private transient Drawable statusBarBackground;

    @SerializedName(value = "toolbarBackground")
    private transient Drawable toolbarBackground;

    /**
     * Packed ARGB, like navigationBarColor, so 0 means transparent text.
     */
    @ColorInt
    @SerializedName(value = "titleTextColor")
    private int titleTextColor;

    @DrawableRes
    @SerializedName(value = "navigationIcon")
    private int navigationIcon = 0;

    @ColorInt
    public int getNavigationBarColor() {
        return navigationBarColor;
    }

    public void setNavigationBarColor(@ColorInt int navigationBarColor) {
        this.navigationBarColor = navigationBarColor;
    }

    public Drawable getStatusBarBackground() {
        return statusBarBackground;
    }

    public void setStatusBarBackground(Drawable statusBarBackground) {
        this.statusBarBackground = statusBarBackground;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The parameter name avoids shadowing the isDefault field.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    @DrawableRes
    public int getBackIcon() {
        return backIcon;
    }

    public void setBackIcon(@DrawableRes int backIcon) {
        this.backIcon = backIcon;
    }

    public Drawable getToolbarBackground() {
        return toolbarBackground;
    }

    public void setToolbarBackground(Drawable toolbarBackground) {
        this.toolbarBackground = toolbarBackground;
    }

    @ColorInt
    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(@ColorInt int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public int getNavigationIcon() {
        return navigationIcon;
    }

    public void setNavigationIcon(int navigationIcon) {
        this.navigationIcon = navigationIcon;
    }
}
