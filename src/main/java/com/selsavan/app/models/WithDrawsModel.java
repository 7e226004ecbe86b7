/*
 * Carries one record of bank account, amount, rate and status values as public String fields that
 * Gson binds by the annotated keys. There are no accessors, so callers read and write the fields
 * directly. Every value is kept as text, so a missing key leaves null and any arithmetic needs a
 * parse by the caller.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class WithDrawsModel implements Serializable {

    /**
     * Static, so Gson ignores it; it only fixes the Java serialization version.
     */
    private static final long serialVersionUID = 3241327383524332704L;
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("login_name")
    public String loginName;
    @SerializedName("request_id")
    public String requestId;
    @SerializedName("rate")
    public String rate;
    @SerializedName("rate_point")
    public String ratePoint;
    /**
     * btc_amount, amount, apply_amount and deduct_amount are four independent text values; nothing
     * here derives one from another or checks that they agree.
     */
    @SerializedName("btc_amount")
    public String btcAmount;
    @SerializedName("amount")
    public String amount;
    @SerializedName("bank_account_name")
    public String bankAccountName;
    @SerializedName("bank_account_type")
    public String bankAccountType;
    @SerializedName("bank_account_no")
    public String bankAccountNo;
    @SerializedName("bank_name")
    public String bankName;
    @SerializedName("bank_city")
    public String bankCity;
    @SerializedName("bank_province")
    public String bankProvince;
    @SerializedName("branch_name")
    public String branchName;
    @SerializedName("currency")
    public String currency;
    @SerializedName("catalog")
    public String catalog;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("created_by")
    public String createdBy;
    @SerializedName("created_date")
    public String createdDate;
    @SerializedName("ip_address")
    public String ipAddress;
    @SerializedName("deduct_amount")
    public String deductAmount;
    @SerializedName("customer_level")
    public String customerLevel;
    @SerializedName("deposit_level")
    public String depositLevel;
    @SerializedName("priority_level")
    public String priorityLevel;
    @SerializedName("priority_type")
    public String priorityType;
    @SerializedName("apply_amount")
    public String applyAmount;
    @SerializedName("email_status")
    public String emailStatus;
    @SerializedName("sms_status")
    public String smsStatus;
    @SerializedName("flag")
    public String flag;
    @SerializedName("reserve2")
    public String reserve2;
    /**
     * The JSON key keeps its is_ prefix while the field drops it, so trace this value by the
     * annotation string.
     */
    @SerializedName("is_locked")
    public String locked;
    @SerializedName("same_flag")
    public String sameFlag;
    @SerializedName("delete_flag")
    public String deleteFlag;
}
