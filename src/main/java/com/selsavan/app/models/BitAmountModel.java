/*
 * Holds max and bet as unparsed Strings and day as an int read from JSON; a missing day leaves 0,
 * the same as an explicit 0.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BitAmountModel implements Serializable {

    private static final long serialVersionUID = 5012084103900889761L;

    @SerializedName("max")
    private String max;

    @SerializedName("bet")
    private String bet;

    @SerializedName("day")
    private int day;

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getBet() {
        return bet;
    }

    public void setBet(String bet) {
        this.bet = bet;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
