/*
 * Pairs a recharge tab type with its display label, both set by the constructor.
 */
package com.selsavan.app.recharge.model;

public class RechargeTabItem {
    public RechargeTabType tabType;
    public String label;

    public RechargeTabItem(RechargeTabType tabType, String label) {
        this.tabType = tabType;
        this.label = label;
    }
}
