/*
 * Records one application launch, kept as a LitePal row and written to JSON by Gson under the
 * annotated keys: time, page, phone, os, version, network, launch duration and session id. Three
 * constructors cover different subsets: time and page with the duration, all seven data values, or
 * only the device values with the duration. Whatever a constructor leaves out stays null until its
 * setter runs, and no constructor sets sessionID.
 */
package com.valvonex.library.statistics.models;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

/**
 * 第一类:应用启动数据
 */

public class T3sAppInitBean extends DataSupport {

    /**
     * Unlike the page, request and browser beans, time is a String here, so any formatting is up
     * to the caller, and toString prints it without quotes.
     */
    @SerializedName("time")
    private String time;

    @SerializedName("page")
    private String page;

    @SerializedName("phone")
    private String phone;

    @SerializedName("os")
    private String os;

    @SerializedName("version")
    private String version;

    @SerializedName("network")
    private String network;

    /**
     * The underscored name is used for the field, for the getInit_time and setInit_time accessors,
     * and for the JSON key alike.
     */
    @SerializedName("init_time")
    private long init_time;

    @SerializedName("sessionID")
    private String sessionID;

    public T3sAppInitBean(String time, String page, long init_time) {
        this.time = time;
        this.page = page;
        this.init_time = init_time;
    }

    public T3sAppInitBean(String time, String page, String phone, String os, String version, String network, long init_time) {
        this.time = time;
        this.page = page;
        this.phone = phone;
        this.os = os;
        this.version = version;
        this.network = network;
        this.init_time = init_time;
    }

    /**
     * Leaves time and page null, so a record built here carries only the device details and the
     * duration until setTime and setPage are called.
     */
    public T3sAppInitBean(String phone, String os, String version, String network, long init_time) {
        this.phone = phone;
        this.os = os;
        this.version = version;
        this.network = network;
        this.init_time = init_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public long getInit_time() {
        return init_time;
    }

    public void setInit_time(long init_time) {
        this.init_time = init_time;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    @Override
    public String toString() {
        return "T3sAppInitBean{" +
                "time=" + time +
                ", page='" + page + '\'' +
                ", phone='" + phone + '\'' +
                ", os='" + os + '\'' +
                ", version='" + version + '\'' +
                ", network='" + network + '\'' +
                ", init_time=" + init_time +
                ", sessionID='" + sessionID + '\'' +
                '}';
    }
}
