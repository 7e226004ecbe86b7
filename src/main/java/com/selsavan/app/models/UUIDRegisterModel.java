/*
 * Holds a response envelope that Gson fills from JSON: a result code and a message as text, plus
 * one nested UserModel read from the WSCustomers key. Keys absent from the JSON leave their fields
 * null.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UUIDRegisterModel implements Serializable {

    /**
     * Static, so Gson skips it; it only fixes the Java serialization stream version.
     */
    private static final long serialVersionUID = -6983154706307268565L;

    /**
     * code
     */
    @SerializedName("code")
    private String resultCode;

    /**
     * msg
     */
    @SerializedName("msg")
    private String msg;

    /**
     * WSCustomers
     */
    @SerializedName("WSCustomers")
    private UserModel wsCustomers;

    public UserModel getWsCustomers() {
        return wsCustomers;
    }

    public void setWsCustomers(UserModel wsCustomers) {
        this.wsCustomers = wsCustomers;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }



}
