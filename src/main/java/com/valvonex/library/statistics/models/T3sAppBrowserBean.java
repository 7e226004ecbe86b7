/*
 * One browser event with a timestamp, page, url, response time, response code, message and session
 * id, stored through LitePal and mapped to JSON by Gson. Its fields and constructors match
 * T3sAppRequestBean's, but its records go into the separate t_3s_app_browser list of DataBean. No
 * constructor sets the session id, so it is only set through setSessionID.
 */
package com.valvonex.library.statistics.models;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

public class T3sAppBrowserBean extends DataSupport {

    /**
     * A double, so a fractional timestamp keeps its fraction. The four-argument constructor leaves
     * it at 0.0.
     */
    @SerializedName("time")
    private double time;

    @SerializedName("page")
    private String page;

    @SerializedName("url")
    private String url;

    @SerializedName("rsptime")
    private long rsptime;

    @SerializedName("rspcode")
    private int rspcode;

    @SerializedName("msg")
    private String msg;

    @SerializedName("sessionID")
    private String sessionID;

    /**
     * Leaves time at 0.0 and page and sessionID at null. Those can be filled in later with
     * setTime, setPage and setSessionID.
     */
    public T3sAppBrowserBean(String url, long rsptime, int rspcode, String msg) {
        this.url = url;
        this.rsptime = rsptime;
        this.rspcode = rspcode;
        this.msg = msg;
    }

    /**
     * Sets every field except sessionID. For example, (1700000000.5, "home", url, 120, 200, "ok")
     * gives a record that still prints sessionID='null' until setSessionID is called.
     */
    public T3sAppBrowserBean(double time, String page, String url, long rsptime, int rspcode, String msg) {
        this.time = time;
        this.page = page;
        this.url = url;
        this.rsptime = rsptime;
        this.rspcode = rspcode;
        this.msg = msg;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getRsptime() {
        return rsptime;
    }

    public void setRsptime(long rsptime) {
        this.rsptime = rsptime;
    }

    public int getRspcode() {
        return rspcode;
    }

    public void setRspcode(int rspcode) {
        this.rspcode = rspcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    @Override
    public String toString() {
        return "T3sAppBrowserBean{" +
                "time=" + time +
                ", url='" + url + '\'' +
                ", rsptime=" + rsptime +
                ", rspcode=" + rspcode +
                ", msg='" + msg + '\'' +
                ", sessionID='" + sessionID + '\'' +
                '}';
    }
}
