/*
 * A ticker item filled by Gson; its toString builds the sentence shown on screen.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One winner of the home ticker (A05/app/indexLogs). HomeWheelView shows each item as its
 * toString; type is the game platform ("AGQJ" opens the live-casino tab).
 */
public class RewardModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("type")
    private String type;

    @SerializedName("loginName")
    private String loginName;

    @SerializedName("gameName")
    private String gameName;

    @SerializedName("amount")
    private String amount;

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // loginName "a1", gameName "X" and amount "8" give "恭喜 a1 在X赢得 8 元". A field that is null
        // prints as null.
        return "恭喜 " + loginName + " 在" + gameName + "赢得 " + amount + " 元";
    }
}
