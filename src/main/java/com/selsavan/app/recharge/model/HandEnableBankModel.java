/*
 * Models a response holding a list of enabled bank entries, a depositor value and a defaultBank
 * string. Gson fills bankList from the JSON array, creating one nested EnableBank for each
 * element.
 */
package com.selsavan.app.recharge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HandEnableBankModel implements Serializable {
    @SerializedName("bankList")
    public List<EnableBank> bankList;

    @SerializedName("depositor")
    public String depositor;

    /**
     * A plain String; nothing here ties it to an entry of bankList, so matching it against an id
     * or code is up to callers.
     */
    @SerializedName("defaultBank")
    public String defaultBank;

    /**
     * Static nested, so Gson and Java serialization can create it without an outer
     * HandEnableBankModel instance. Serializable is needed here as well for the enclosing list to
     * serialize.
     */
    public static class EnableBank implements Serializable {
        @SerializedName("id")
        public String id;

        /**
         * Both bank_account_code and bankcode are mapped; they are separate keys filled
         * independently.
         */
        @SerializedName("bank_account_code")
        public String bankAccountCode;

        @SerializedName("bank_account_no")
        public String bankAccountNo;

        @SerializedName("bank_account_name")
        public String bankAccountName;

        @SerializedName("bankname")
        public String bankName;

        @SerializedName("bank_city")
        public String bankCity;

        @SerializedName("branch_name")
        public String branchName;

        @SerializedName("trust_level")
        public String trustLevel;

        @SerializedName("cus_level")
        public String cusLevel;

        @SerializedName("limit_amount")
        public String limitAmount;

        @SerializedName("province")
        public String province;

        /**
         * The JSON key is spelled last_depost_flag, and the annotation must match it exactly.
         */
        @SerializedName("last_depost_flag")
        public String lastDepositFlag;

        @SerializedName("deposit_amount")
        public String depositAmount;

        @SerializedName("is_show")
        public String isShow;

        @SerializedName("currency")
        public String currency;

        @SerializedName("bank_show")
        public String bankShow;

        @SerializedName("banklogo")
        public String bankLogo;

        @SerializedName("bankimage")
        public String bankImage;

        @SerializedName("bankcode")
        public String bankCode;
    }
}
