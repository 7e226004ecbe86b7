/*
 * One network request record with timestamp, page, url, response time, response code, message and
 * session id, stored through LitePal and serialized by Gson. Its records go into DataBean's
 * t_3s_app_request list. Both constructors take url, rsptime, rspcode and msg, and the longer one
 * also sets time and page. sessionID is only set through setSessionID.
 */
package com.valvonex.library.statistics.models;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

public class T3sAppRequestBean extends DataSupport {

    @SerializedName("time")
    private double time;

    @SerializedName("page")
    private String page;

    @SerializedName("url")
    private String url;

    @SerializedName("rsptime")
    private long rsptime;

    /**
     * rspcode is an int and rsptime a long. Neither is range-checked, so any value, negatives
     * included, is stored and serialized as given.
     */
    @SerializedName("rspcode")
    private int rspcode;

    @SerializedName("msg")
    private String msg;

    @SerializedName("sessionID")
    private String sessionID;

    /**
     * This form leaves time at 0.0 and page null. For example, ("/api", 80, 200, "ok") prints
     * time=0.0 and page='null' until setTime and setPage are called.
     */
    public T3sAppRequestBean(String url, long rsptime, int rspcode, String msg) {
        this.url = url;
        this.rsptime = rsptime;
        this.rspcode = rspcode;
        this.msg = msg;
    }

    public T3sAppRequestBean(double time, String page, String url, long rsptime, int rspcode, String msg) {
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
        return "T3sAppRequestBean{" +
                "time=" + time +
                ", page='" + page + '\'' +
                ", url='" + url + '\'' +
                ", rsptime=" + rsptime +
                ", rspcode=" + rspcode +
                ", msg='" + msg + '\'' +
                ", sessionID='" + sessionID + '\'' +
                '}';
    }
}
