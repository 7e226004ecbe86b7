/*
 * Holds the hot-update reply as Gson reads it through the SerializedName keys. It has only
 * getters, so its values come only from deserialization.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of A05/app/hotUpdate: whether to fall back to the normal update check, to update the
 * whole app, or to apply a hot-fix patch, with the version and the file to fetch.
 */
public class HotfixUpdateModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * When a key is missing from the reply, its boolean stays at its default, false.
     */
    @SerializedName("useDefaultUpgrade")
    private boolean useDefaultUpgrade;

    @SerializedName("needUpdateMain")
    private boolean needUpdateMain;

    @SerializedName("needUpdate")
    private boolean needUpdate;

    @SerializedName("version")
    private String version;

    /**
     * The address of the file to fetch for whichever update the flags ask for.
     */
    @SerializedName("updateUrl")
    private String updateUrl;

    public boolean getUseDefaultUpgrade() {
        return useDefaultUpgrade;
    }

    public boolean getNeedUpdateMain() {
        return needUpdateMain;
    }

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
