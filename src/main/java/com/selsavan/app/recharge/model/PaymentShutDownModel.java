/*
 * Gson-mapped payment settings: amount bounds, preset amounts, codes and a bank list. The bounds
 * arrive as strings and stay private. getMinAmount and getMaxAmount turn them into floats, giving
 * 0 when a value is missing or can't be parsed.
 */
package com.selsavan.app.recharge.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentShutDownModel implements Serializable {
    @SerializedName("maxamount")
    private String maxAmount;

    @SerializedName("minamount")
    private String minAmount;

    @SerializedName("status")
    public boolean status;

    @SerializedName("vcoinrate")
    public int vcoinRate;

    @SerializedName("amountList")
    public List<String> amountList;

    @SerializedName("paymentcode")
    public String paymentCode;

    @SerializedName("payid")
    public String payId;

    @SerializedName("bankcode")
    public String bankCode;

    @SerializedName("bqAction")
    public String bqAction;

    @SerializedName("bankList")
    public List<BankModel> bankList;

    /**
     * For example, "500" gives 500.0, while "" or null gives 0 through the isEmpty check and "abc"
     * gives 0 through the catch. Callers therefore can't tell an absent bound from an explicit 0.
     */
    public float getMaxAmount() {
        if (TextUtils.isEmpty(maxAmount)) return 0;
        try {
            return Float.parseFloat(maxAmount);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stores the raw string; parsing happens only when the getter is called, so a bad value
     * surfaces there as 0.
     */
    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public float getMinAmount() {
        if (TextUtils.isEmpty(minAmount)) return 0;
        try {
            return Float.parseFloat(minAmount);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }
}
