/*
 * Gson-mapped result of an online payment request: bill data, amount, a numeric status, several
 * URLs and a urlList.
 */
package com.selsavan.app.recharge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlinePayModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps compatible field changes from breaking earlier serialized
     * data; changing the value makes that data fail to load.
     */
    private static final long serialVersionUID = -2960524289188316192L;

    @SerializedName("paycode")
    public String payCode;

    @SerializedName("amount")
    public String amount;

    @SerializedName("billno")
    public String billNo;

    @SerializedName("billdate")
    public String billDate;

    @SerializedName("message")
    public String message;

    /**
     * Read as an int, so a non-numeric status in the JSON makes Gson throw.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("url")
    public String url;

    @SerializedName("des_url")
    public String desUrl;

    @SerializedName("product")
    public String product;

    @SerializedName("currency")
    public String currency;

    @SerializedName("keycode")
    public String keyCode;

    @SerializedName("urlList")
    public List<String> urlList;
}
