/*
 * Carries a bet total and level progress summary read from JSON. The amounts and text are Strings
 * passed through as given, while nowLevel, nextLevel and progress are ints that default to 0 when
 * their keys are missing.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BitAmountModel2 implements Serializable {

    /**
     * Fixed version id so serialized progress objects stay readable across field additions.
     */
    private static final long serialVersionUID = 4859013751573109584L;

    /*
     *  总投注额
     */
    @SerializedName("totalBetAmount")
    private String totalBetAmount;


    /*
     * 总投注额文本
     */
    @SerializedName("totalBetAmountTxt")
    private String totalBetAmountTxt;

    /*
     * 总投注额美金
     */
    @SerializedName("totalBetAmountDollar")
    private String totalBetAmountDollar;

    /*
     * 当前等级
     */
    @SerializedName("nowLevel")
    private int nowLevel;

    /*
     * 下一等级
     */
    @SerializedName("nextLevel")
    private int nextLevel;

    /*
     * 当前完成度
     */
    @SerializedName("progress")
    private int progress;

    /*
     * 完成度文本
     */
    @SerializedName("progressTxt")
    private String progressTxt;

    public String getTotalBetAmount() {
        return totalBetAmount;
    }

    public void setTotalBetAmount(String totalBetAmount) {
        this.totalBetAmount = totalBetAmount;
    }

    public String getTotalBetAmountTxt() {
        return totalBetAmountTxt;
    }

    public void setTotalBetAmountTxt(String totalBetAmountTxt) {
        this.totalBetAmountTxt = totalBetAmountTxt;
    }

    public String getTotalBetAmountDollar() {
        return totalBetAmountDollar;
    }

    public void setTotalBetAmountDollar(String totalBetAmountDollar) {
        this.totalBetAmountDollar = totalBetAmountDollar;
    }

    /**
     * Returns the level as sent; 0 means either level 0 or a missing key.
     */
    public int getNowLevel() {
        return nowLevel;
    }

    public void setNowLevel(int nowLevel) {
        this.nowLevel = nowLevel;
    }

    /**
     * Not derived from nowLevel; if the JSON omits nextLevel it stays 0 even when nowLevel is
     * higher.
     */
    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    /**
     * Nothing here limits its range or keeps it in step with progressTxt; both come from separate
     * keys.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getProgressTxt() {
        return progressTxt;
    }

    public void setProgressTxt(String progressTxt) {
        this.progressTxt = progressTxt;
    }
}
