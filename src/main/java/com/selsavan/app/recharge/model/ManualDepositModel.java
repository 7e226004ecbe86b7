/*
 * Holds the two strings Gson reads from a manual deposit reply: depositor and reference id.
 */
package com.selsavan.app.recharge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManualDepositModel implements Serializable {
    @SerializedName("deposit_by")
    public String depositBy;

    @SerializedName("reference_id")
    public String referenceId;
}
