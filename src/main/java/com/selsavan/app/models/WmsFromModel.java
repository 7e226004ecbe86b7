/*
 * Binds res_name to resName and the res object to a nested ResBean holding path and type as text.
 * A missing res key leaves resBean null, so check it before calling getPath.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WmsFromModel implements Serializable{

    private static final long serialVersionUID = 3210411685167019003L;

    @SerializedName("res_name")
    private String resName;
    @SerializedName("res")
    private ResBean resBean;

    public ResBean getResBean() {
        return resBean;
    }

    public void setResBean(ResBean resBean) {
        this.resBean = resBean;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    /**
     * Static, so Gson builds it without an outer WmsFromModel; with no declared serialVersionUID,
     * its stream version changes whenever its fields change.
     */
    public static class ResBean implements Serializable{
        @SerializedName("path")
        private String path;
        @SerializedName("type")
        private String type;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
