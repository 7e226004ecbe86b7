/*
 * Holds one Gson-read payload: a float amount range, a depositor string and the list of BankModel
 * accounts. It is Serializable so the whole object, list included, can go through Java
 * serialization.
 */
package com.selsavan.app.recharge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BankListModel implements Serializable {
    @SerializedName("minamount")
    public float minAmount;

    @SerializedName("maxamount")
    public float maxAmount;

    @SerializedName("depositor")
    public String depositor;

    @SerializedName("bankList")
    public List<BankModel> bankList;
}
