/*
 * Records whether a phone and an email are bound, with their values, as Gson reads them from JSON
 * keys of the same names; both booleans stay false when a key is missing.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure and
 * any change to its members changes that id.
 */
public class BindingPhoneOrEmail implements Serializable {
    @SerializedName("isBindPhone")
    private boolean isBindPhone;
    @SerializedName("isBindEmail")
    private boolean isBindEmail;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public boolean isBindEmail() {
        return isBindEmail;
    }

    public void setBindEmail(boolean bindEmail) {
        isBindEmail = bindEmail;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
