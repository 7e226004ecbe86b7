/*
 * Serializable holder for a game address that Gson fills from the JSON key "url"; toString prints
 * it in braces.
 */
package com.valvonex.gamecache.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameModel implements Serializable {

    private static final long serialVersionUID = 5122986536286858994L;

    /**
     * url : 游戏地址
     */
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "GameModel{" +
                "url='" + url + '\'' +
                '}';
    }
}
