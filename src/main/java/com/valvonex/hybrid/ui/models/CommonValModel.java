/*
 * Serializable holder for one string that Gson maps from the JSON key "val".
 */
package com.valvonex.hybrid.ui.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonValModel implements Serializable {
    private static final long serialVersionUID = 3362667857990838249L;

    /**
     * Gson reads and writes the JSON key "val" while the Java field is named value; toString also
     * prints it under val.
     */
    @SerializedName("val")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CommonValModel{" +
                "val='" + value + '\'' +
                '}';
    }
}
