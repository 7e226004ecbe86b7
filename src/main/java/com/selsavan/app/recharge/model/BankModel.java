/*
 * Describes one bank account entry as Gson maps it from JSON. Every field is a String, including
 * number-like ones such as the limit and deposit amounts, so any parsing is left to the code that
 * reads them.
 */
package com.selsavan.app.recharge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankModel implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("bankcode")
    public String bankCode;

    @SerializedName("bank_account_no")
    public String bankAccountNo;

    @SerializedName("bank_account_name")
    public String bankAccountName;

    @SerializedName("branch_name")
    public String branchName;

    @SerializedName("trust_level")
    public String trustLevel;

    @SerializedName("cus_level")
    public String cusLevel;

    /**
     * Kept as text, so an empty or non-numeric value reaches callers unchanged.
     */
    @SerializedName("limit_amount")
    public String limitAmount;

    @SerializedName("province")
    public String province;

    @SerializedName("bank_city")
    public String bankCity;

    /**
     * The JSON key really is spelled last_depost_flag; the Java name differs, and correcting the
     * annotation value would leave this field unfilled.
     */
    @SerializedName("last_depost_flag")
    public String lastDepositFlag;

    @SerializedName("deposit_amount")
    public String depositAmount;

    @SerializedName("is_show")
    public String isShow;

    @SerializedName("currency")
    public String currency;

    @SerializedName("bankname")
    public String bankName;

    @SerializedName("banklogo")
    public String bankLogo;

    @SerializedName("bankimage")
    public String bankImage;
}
