/*
 * Holds the src text and uuid string that Gson reads from JSON; with no serialVersionUID, Java
 * serialization derives one from the class shape.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BitmapVerifyModels implements Serializable {
    @SerializedName("src")
    private String src;

    @SerializedName("uuid")
    private String uuid;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
