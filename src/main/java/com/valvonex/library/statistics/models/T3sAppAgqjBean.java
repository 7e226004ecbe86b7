/*
 * One agqj event record with a timestamp string, response time, preload and load_finish flags,
 * message, session id and uuid. It is stored through LitePal and serialized by Gson under each
 * annotated key. Fields are declared in no fixed order among the accessors, and toString prints
 * the full set in one order.
 */
package com.valvonex.library.statistics.models;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

public class T3sAppAgqjBean extends DataSupport{

    @SerializedName("time")
    private String time;

    /**
     * Here time is a String and rsptime a long, unlike the double time of the page, request and
     * browser beans.
     */
    @SerializedName("rsptime")
    private long rsptime;

    @SerializedName("preload")
    private boolean preload;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @SerializedName("uuid")
    private String uuid;



    public long getRsptime() {
        return rsptime;
    }

    public void setRsptime(long rsptime) {
        this.rsptime = rsptime;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isLoad_finish() {
        return load_finish;
    }

    public void setLoad_finish(boolean load_finish) {
        this.load_finish = load_finish;
    }

    @SerializedName("load_finish")
    private boolean load_finish;

    @SerializedName("msg")
    private String msg;

    @SerializedName("sessionID")
    private String sessionID;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * This is the only constructor and it takes no arguments, so each record is built empty and
     * filled through setters. Until then time, msg, sessionID and uuid are null, rsptime is 0 and
     * both flags are false.
     */
    public T3sAppAgqjBean() {


    }

    @Override
    public String toString() {
        return "T3sAppAgqjBean{" +
                "time='" + time + '\'' +
                ", rsptime=" + rsptime +
                ", preload=" + preload +
                ", load_finish=" + load_finish +
                ", msg='" + msg + '\'' +
                ", sessionID='" + sessionID + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
