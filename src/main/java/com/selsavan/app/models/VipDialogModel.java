/*
 * Plain holder with no @SerializedName keys and no logic: a new instance reads false and 0 until
 * the setters run, and both values survive Java serialization under the fixed serialVersionUID.
 */
package com.selsavan.app.models;

import java.io.Serializable;

public class VipDialogModel implements Serializable {


    private static final long serialVersionUID = 3688703331273793481L;

    //是否显示弹窗
    private boolean showDialog;

    //弹出次数
    private int dialogTimes;

    public boolean getShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public int getDialogTimes() {
        return dialogTimes;
    }

    public void setDialogTimes(int dialogTimes) {
        this.dialogTimes = dialogTimes;
    }


}
