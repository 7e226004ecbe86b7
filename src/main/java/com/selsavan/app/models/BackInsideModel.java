/*
 * Wraps a single type string that Gson reads from the JSON key type; a missing key leaves it null.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BackInsideModel implements Serializable {

    private static final long serialVersionUID = 1122718061645345320L;

    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
