/*
 * Top-level body of one upload, each part under the JSON key its annotation names: a timestamp, a
 * db string, the GlobalBean header and the DataBean with the event lists. Nothing is checked or
 * copied, because the constructor and setters keep the references passed in.
 */
package com.valvonex.library.statistics.models;

import com.google.gson.annotations.SerializedName;

public class RequestModel {

    /**
     * A double, so a fractional value survives Gson serialization. No unit is fixed here.
     */
    @SerializedName("time")
    private double time;

    @SerializedName("db")
    private String db;

    @SerializedName("global")
    private GlobalBean global;

    @SerializedName("data")
    private DataBean data;

    public RequestModel(double time, String db, GlobalBean global, DataBean data) {
        this.time = time;
        this.db = db;
        this.global = global;
        this.data = data;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public String getDb() {
        return db;
    }

    public void setDb(String db) {
        this.db = db;
    }

    public GlobalBean getGlobal() {
        return global;
    }

    public void setGlobal(GlobalBean global) {
        this.global = global;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Request{" +
                "time=" + time +
                ", db='" + db + '\'' +
                ", global=" + global +
                ", data=" + data +
                '}';
    }
}
