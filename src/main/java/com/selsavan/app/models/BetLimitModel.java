/*
 * Holds one value that Gson reads from the JSON key val into the field named value, kept as
 * unparsed text.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BetLimitModel implements Serializable {

    private static final long serialVersionUID = 223725172130875920L;

    @SerializedName("val")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
