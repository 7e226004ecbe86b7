/*
 * Holds the identifying strings sent in the "global" section of a RequestModel: id, device,
 * product, module and user. It extends LitePal's DataSupport, so instances can also be saved as
 * table rows. Gson reads and writes the fields directly, so getModule's fixed result does not
 * change what is serialized under "module".
 */
package com.valvonex.library.statistics.models;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

public class GlobalBean extends DataSupport {

    /**
     * The field is named idX, but getId, setId and the JSON key "id" all refer to it.
     */
    @SerializedName("id")
    private String idX;

    @SerializedName("device")
    private String device;

    @SerializedName("product")
    private String product;

    @SerializedName("module")
    private String module;

    @SerializedName("user")
    private String user;

    /**
     * Every value is stored as passed, and a null argument is kept and prints as 'null' in
     * toString.
     */
    public GlobalBean(String id, String device, String product, String module, String user) {
        this.idX = id;
        this.device = device;
        this.product = product;
        this.module = module;
        this.user = user;

    }


    public String getId() {
        return idX;
    }

    public void setId(String id) {
        this.idX = id;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "GlobalBean{" +
                "id='" + idX + '\'' +
                ", device='" + device + '\'' +
                ", product='" + product + '\'' +
                ", module='" + module + '\'' +
                ", user='" + user + '\'' +
                '}';
    }

    // Always reports the fixed module name, whatever was stored
    public String getModule() {
        return "app";
    }
}
