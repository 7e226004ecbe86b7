/*
 * Exposes a rate quote's status, message, ids and amounts as public fields that Gson fills
 * directly; amounts and rate stay Strings, while status and payId are ints defaulting to 0.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BtcRateModel implements Serializable {

    private static final long serialVersionUID = -3209399060075987000L;

    @SerializedName("status")
    public int status;

    @SerializedName("message")
    public String message;

    @SerializedName("uuid")
    public String uuid;

    /**
     * The Java name payId maps to the lowercase JSON key payid.
     */
    @SerializedName("payid")
    public int payId;

    @SerializedName("currency")
    public String currency;

    @SerializedName("amount")
    public String amount;

    @SerializedName("btccurrency")
    public String btcCurrency;

    @SerializedName("btcamount")
    public String btcAmount;

    @SerializedName("paymentcode")
    public String paymentCode;

    @SerializedName("btcrate")
    public String btcRate;

}
