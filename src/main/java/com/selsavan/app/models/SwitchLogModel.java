/*
 * Unlike the other models it has a constructor, so the app can build it as well as read it. Gson
 * maps id and checked to keys of the same names.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A choice that is on or off, by id (an SMS notice kind).
 */
public class SwitchLogModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;

    @SerializedName("checked")
    private boolean checked;

    public SwitchLogModel(String id, boolean checked) {
        this.id = id;
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public boolean getChecked() {
        return checked;
    }
}
