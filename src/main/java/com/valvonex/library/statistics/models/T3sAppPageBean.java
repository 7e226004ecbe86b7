/*
 * One page-view record with time, response time, page name, message and session id, stored through
 * LitePal and serialized by Gson under each annotated key. Neither constructor sets time or
 * sessionID, so both are filled through setTime and setSessionID afterwards.
 */
package com.valvonex.library.statistics.models;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

/**
 * time is a double, as in the other beans, so an epoch time in seconds such as 1700000000.123
 * keeps its seconds.
 */
public class T3sAppPageBean extends DataSupport {

    @SerializedName("time")
    private double time;

    @SerializedName("rsptime")
    private long rsptime;

    @SerializedName("page")
    private String page;

    @SerializedName("msg")
    private String msg;

    @SerializedName("sessionID")
    private String sessionID;

    /**
     * Builds a record that holds only msg, with rsptime at 0 and page null.
     */
    public T3sAppPageBean(String msg) {
        this.msg = msg;
    }

    /**
     * For example, (250, "home", "ok") prints rsptime=250, time=0.0, page='home', msg='ok',
     * sessionID='null' until the setters run.
     */
    public T3sAppPageBean(long rsptime, String page, String msg) {
        this.rsptime = rsptime;
        this.page = page;
        this.msg = msg;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    @Override
    public String toString() {
        return "T3sAppPageBean{" +
                "rsptime=" + rsptime +
                ", time=" + time +
                ", page='" + page + '\'' +
                ", msg='" + msg + '\'' +
                ", sessionID='" + sessionID + '\'' +
                '}';
    }
}
