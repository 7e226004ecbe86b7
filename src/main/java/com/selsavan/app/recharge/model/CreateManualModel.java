/*
 * Carries one manual deposit record, each field mapped by Gson from a snake_case JSON key to a
 * String. Amounts, dates, statuses, levels and flags all stay as plain strings, so this class
 * checks no format, range or allowed value. The end_point_url and end_point_type entries sit in
 * the same object as the deposit data. Serializable lets the whole record be written with Java
 * serialization.
 */
package com.selsavan.app.recharge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateManualModel implements Serializable {
    @SerializedName("end_point_url")
    public String endPointUrl;

    /**
     * Text, not a number: formatting and validation of the amount belong to whoever fills or reads
     * it.
     */
    @SerializedName("amount")
    public String amount;

    @SerializedName("bank_account_name")
    public String bankAccountName;

    @SerializedName("bank_account_no")
    public String bankAccountNo;

    @SerializedName("bank_name")
    public String bankName;

    @SerializedName("created_by")
    public String createdBy;

    /**
     * Date fields are plain strings; this class enforces no date format, so a mismatched value is
     * kept as is.
     */
    @SerializedName("created_date")
    public String createdDate;

    @SerializedName("currency")
    public String currency;

    @SerializedName("customer_id")
    public String customerId;

    @SerializedName("login_name")
    public String loginName;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("deposit_date")
    public String depositDate;

    @SerializedName("deposit_by")
    public String depositBy;

    @SerializedName("deposit_type")
    public String depositType;

    @SerializedName("email_status")
    public String emailStatus;

    @SerializedName("deposit_location")
    public String depositLocation;

    @SerializedName("flag")
    public String flag;

    @SerializedName("ip_address")
    public String ipAddress;

    @SerializedName("priority_type")
    public String priorityType;

    @SerializedName("remarks")
    public String remarks;

    @SerializedName("request_id")
    public String requestId;

    @SerializedName("sms_status")
    public String smsStatus;

    @SerializedName("customer_level")
    public String customerLevel;

    @SerializedName("deposit_level")
    public String depositLevel;

    @SerializedName("priority_level")
    public String priorityLevel;

    @SerializedName("delete_flag")
    public String deleteFlag;

    @SerializedName("end_point_type")
    public String endPointType;
}
