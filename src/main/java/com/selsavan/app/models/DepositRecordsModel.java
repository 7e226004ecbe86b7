/*
 * Each field is a String filled by Gson from its JSON key, so amount, time and status stay as
 * server text and a missing key leaves null. Getters and setters read and replace the fields
 * without checks.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 存取款明细详情的model
 */

public class DepositRecordsModel implements Serializable {


    /**
     * Fixed version id so serialized records stay readable when fields are added.
     */
    private static final long serialVersionUID = 7028595542031953229L;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("time")
    private String time;

    @SerializedName("status")
    private String status;

    /**
     * The amount stays text; parse it before any sum or comparison.
     */
    @SerializedName("amount")
    private String amount;

    /**
     * Flag text whose values are not defined in this class.
     */
    @SerializedName("flag")
    private String flag;


    @SerializedName("result_code")
    private String resultCode;

    /**
     * The JSON key is spelled check_staus; changing the annotation to match the field name would
     * stop Gson from filling checkStatus from JSON that uses this key.
     */
    @SerializedName("check_staus")
    private String checkStatus;

    @SerializedName("depositor")
    private String depositor;

    /**
     * A separate value from depositor; this class neither computes it nor checks it against
     * depositor.
     */
    @SerializedName("depositor_md5")
    private String depositorMd5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getDepositor() {
        return depositor;
    }

    public void setDepositor(String depositor) {
        this.depositor = depositor;
    }

    public String getDepositorMd5() {
        return depositorMd5;
    }

    public void setDepositorMd5(String depositorMd5) {
        this.depositorMd5 = depositorMd5;
    }
}
