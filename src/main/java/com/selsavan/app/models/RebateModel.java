/*
 * A read-only row filled by Gson. All amounts arrive as strings, and RebateActivity sums the
 * rebateAmount values as BigDecimal for its total.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One platform's rebate (洗码) row: the amount to settle, total and unsettled valid bets, and the rate.
 */
public class RebateModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    private String name;

    /**
     * Must be a decimal string, because RebateActivity passes it to new BigDecimal.
     */
    @SerializedName("rebateAmount")
    private String rebateAmount;

    @SerializedName("betAmount")
    private String betAmount;

    @SerializedName("currBet")
    private String currBet;

    @SerializedName("rate")
    private String rate;

    public String getName() {
        return name;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public String getCurrBet() {
        return currBet;
    }

    public String getRate() {
        return rate;
    }
}
