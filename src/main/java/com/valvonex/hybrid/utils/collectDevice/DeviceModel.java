package com.valvonex.hybrid.utils.collectDevice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceModel implements Serializable {

    /**
     * Keep this fixed so previously serialized instances still deserialize after the class is
     * edited.
     */
    private static final long serialVersionUID = 3420553693849055378L;

    @SerializedName("channel_id")
    public String channelId = "";

    @SerializedName("phoneNumber")
    public String phoneNumber = "";

    /**
     * Unlike the other string fields, board has no default, so it stays null until set and Gson
     * omits it by default.
     */
    @SerializedName("board")
    public String board ;

    @SerializedName("platform")
    public String platform  = "";

    @SerializedName("systemNameAndVersion")
    public String systemNameAndVersion = "";

    @SerializedName("macAddress")
    public String macAddress  = "";

    @SerializedName("IMEINumber")
    public String imeiNumber  = "";

    /**
     * UUID
     */

    @SerializedName("UUIDString")
    public String uuidString  = "";

    /**
     * 运营商
     */

    @SerializedName("carrier")
    public String carrier  = "";

    /**
     * Starts as null while downloadAppList starts empty. Callers must null-check this list before
     * iterating it.
     */
    @SerializedName("allAppList")
    public List<AppInfo> allAppList = null;

    @SerializedName("appVersion")
    public String appVersion  = "";

    @SerializedName("appKey")
    public String appKey  = "";


    /**
     * 下载的app列表
     */
    @SerializedName("downloadAppList")
    public List<AppInfo> downloadAppList = new ArrayList<>();


    /**
     * One installed app entry. Fields are public, so the getters and setters are optional for
     * callers and Gson reads the fields directly.
     */
    public static class AppInfo implements Serializable {

        private static final long serialVersionUID = 7103953958123305770L;

        @SerializedName("appName")
        public String appName ;

        @SerializedName("packageName")
        public String packageName ;

        @SerializedName("versionName")
        public String versionName ;

        @SerializedName("versionCode")
        public String versionCode ;

        /**
         * When filled by AppInfoUtils.collectAppInfos, this is the 1-based position among the kept
         * apps.
         */
        @SerializedName("tag")
        public int tag ;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSystemNameAndVersion() {
        return systemNameAndVersion;
    }

    public void setSystemNameAndVersion(String systemNameAndVersion) {
        this.systemNameAndVersion = systemNameAndVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public String getUuidString() {
        return uuidString;
    }

    public void setUuidString(String uuidString) {
        this.uuidString = uuidString;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public List<AppInfo> getAllAppList() {
        return allAppList;
    }

    /**
     * Stores the caller's list reference as given. Later changes to that list show up here.
     */
    public void setAllAppList(List<AppInfo> allAppList) {
        this.allAppList = allAppList;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public List<AppInfo> getDownloadAppList() {
        return downloadAppList;
    }

    /**
     * Replacing the list can set it to null, which removes the empty default.
     */
    public void setDownloadAppList(List<AppInfo> downloadAppList) {
        this.downloadAppList = downloadAppList;
    }
}
