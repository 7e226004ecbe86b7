/*
 * Holds the details Gson reads for one bank transfer. These are the amount, bill number, receiving
 * account and bank, and a postscript, along with qrcode, alipay, wechat, logo and image strings.
 * Every field is a String taken exactly as received.
 */
package com.selsavan.app.recharge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuikBankPayModel implements Serializable {
    @SerializedName("amount")
    public String amount;

    @SerializedName("accountname")
    public String accountName;

    @SerializedName("billno")
    public String billNo;

    @SerializedName("bankcode")
    public String bankCode;

    @SerializedName("bankaddress")
    public String bankAddress;

    @SerializedName("bankcity")
    public String bankCity;

    @SerializedName("bankname")
    public String bankName;

    @SerializedName("bankprovince")
    public String bankProvince;

    @SerializedName("bankurl")
    public String bankUrl;

    /**
     * Stored as received; this class makes no length or content check.
     */
    @SerializedName("postscript")
    public String postscript;

    @SerializedName("qrcode")
    public String qrCode;

    @SerializedName("accountnumber")
    public String accountNumber;

    @SerializedName("alipay")
    public String alipay;

    @SerializedName("banklogo")
    public String bankLogo;

    @SerializedName("bankimage")
    public String bankImage;

    @SerializedName("wechat")
    public String wechat;
}
