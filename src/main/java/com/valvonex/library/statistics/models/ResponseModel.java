/*
 * Receives the server's reply to an upload, which Gson maps into the strings data, message and
 * rsp_time and the integer status. It implements Serializable so it can go where Java
 * serialization is needed. It has only the implicit no-arg constructor, so every field starts at
 * null or zero.
 */
package com.valvonex.library.statistics.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseModel implements Serializable {
    @SerializedName("data")
    private String data;

    @SerializedName("message")
    private String message;

    @SerializedName("rsp_time")
    private String rspTime;

    /**
     * Stays 0 when the reply has no "status" key.
     */
    @SerializedName("status")
    private int status;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRspTime() {
        return rspTime;
    }

    public void setRspTime(String rspTime) {
        this.rspTime = rspTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ResponseModel{" +
                "data='" + data + '\'' +
                ", message='" + message + '\'' +
                ", rsp_time='" + rspTime + '\'' +
                ", status=" + status +
                '}';
    }
}
