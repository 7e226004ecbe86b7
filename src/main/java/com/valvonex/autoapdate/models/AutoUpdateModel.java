/*
 * Holds one update descriptor that Gson fills from JSON through the SerializedName keys. It is
 * Serializable, so DownloadService can receive it as an Intent extra and ApkInstallUtils can cache
 * it next to the downloaded APK path. The update and remind flags arrive as strings and become
 * booleans in isUpdate and isRemind, while the delta flag is read as a primitive boolean.
 */
package com.valvonex.autoapdate.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoUpdateModel implements Serializable {
    /**
     * 序列化标识，防止异常
     */
    private static final long serialVersionUID = 2539501612397886934L;

    /**
     * 更新内容
     */
    @SerializedName("content")
    private String content;
    /**
     * 安装包url
     */
    @SerializedName("src")
    private String src;
    /**
     * 版本号
     */
    @SerializedName("version_num")
    private String versionNum;
    /**
     * 版本必须更新所需号
     */
    @SerializedName("version_num_required")
    private String versionNumRequired;
    /**
     * 是否更新
     */
    @SerializedName("is_update")
    private String isUpdate;

    /**
     * 是否更新提醒
     */
    @SerializedName("is_remaind")
    private String isRemind;
    /**
     * A primitive boolean, so it stays false when the JSON has no is_delta key.
     */
    @SerializedName("is_delta")
    private boolean isDelta;
    @SerializedName("delta_link")
    private String deltaLink;
    @SerializedName("delta_version")
    private String deltaVersion;

    public boolean isRemind() {
        // Null, empty or exactly "false" give false; any other text, such as "0" or "False", gives
        // true.
        if (TextUtils.isEmpty(isRemind) || isRemind.equals("false")) {
            return false;
        }
        return true;
    }

    public void setRemind(String remind) {
        isRemind = remind;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getVersionNumRequired() {
        return versionNumRequired;
    }

    public void setVersionNumRequired(String versionNumRequired) {
        this.versionNumRequired = versionNumRequired;
    }

    /**
     * Uses the same rule as isRemind; getIsUpdate returns the raw string when the original text is
     * needed.
     */
    public boolean isUpdate() {
        if (TextUtils.isEmpty(isUpdate) || isUpdate.equals("false")) {
            return false;
        }
        return true;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public boolean isDelta() {
        return isDelta;
    }

    public void setDelta(boolean delta) {
        isDelta = delta;
    }

    public String getDeltaLink() {
        return deltaLink;
    }

    public void setDeltaLink(String deltaLink) {
        this.deltaLink = deltaLink;
    }

    public String getDeltaVersion() {
        return deltaVersion;
    }

    public void setDeltaVersion(String deltaVersion) {
        this.deltaVersion = deltaVersion;
    }

    @Override
    public String toString() {
        return "AutoUpdateModel{" +
                "content='" + content + '\'' +
                ", src='" + src + '\'' +
                ", versionNum='" + versionNum + '\'' +
                ", versionNumRequired='" + versionNumRequired + '\'' +
                ", isUpdate='" + isUpdate + '\'' +
                ", isRemaind='" + isRemind + '\'' +
                ", is_delta=" + isDelta +
                ", delta_link='" + deltaLink + '\'' +
                ", delta_version='" + deltaVersion + '\'' +
                '}';
    }

    /**
     * A static accessor for the constant above; Java serialization reads the field itself, not
     * this method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
