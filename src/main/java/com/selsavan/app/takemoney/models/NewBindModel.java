/*
 * Gson model holding the single status integer read from the bind-check response.
 */
package com.selsavan.app.takemoney.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of public/verify/isNewBind: status 1 when every asked type (typeList) is bound, else 0.
 */
public class NewBindModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
