/*
 * Serializable holder for a channel string and a data string, both starting as empty strings, with
 * plain getters, setters and an emptiness check.
 */
package com.fm.openinstall.model;

import android.text.TextUtils;

import java.io.Serializable;

public class AppData implements Serializable {

    public String channel = "";
    public String data = "";

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * True only when both fields are null or empty: channel "a" with data "" gives false, and null
     * fields count as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getChannel()) && TextUtils.isEmpty(getData());
    }

    @Override
    public String toString() {
        return "AppData{" +
                "channel='" + channel + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
