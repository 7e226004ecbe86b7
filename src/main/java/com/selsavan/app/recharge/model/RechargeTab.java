/*
 * A fixed value the deposit screen gets per open channel: type picks the fragment, and the two
 * drawable ids let the strip swap icons on selection.
 */
package com.selsavan.app.recharge.model;

import android.support.annotation.DrawableRes;

/**
 * One tab of the deposit screen: the channel type it opens, its label and its two icons.
 */
public class RechargeTab {
    private RechargeTabType type;
    private String name;
    private int normalIcon;
    private int selectedIcon;

    /**
     * Both icons must be drawable resource ids, as the annotations mark.
     */
    public RechargeTab(RechargeTabType type, String name, @DrawableRes int normalIcon, @DrawableRes int selectedIcon) {
        this.type = type;
        this.name = name;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
    }

    public RechargeTabType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }
}
