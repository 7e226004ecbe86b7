/*
 * Describes a game to open: its code, whether it is a try play, its type, and its direct and video
 * ids, read by Gson from JSON keys whose case differs from the fields, such as DirectType,
 * DirectID and videoID.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameModel implements Serializable {

    private static final long serialVersionUID = -3384269487391636855L;

    @SerializedName("gameCode")
    private String gameCode;
    /**
     * Read from the key isTry and false when missing; its accessors are isTry() and setTry().
     */
    @SerializedName("isTry")
    private boolean isTry;

    @SerializedName("gameType")
    private String gameType;

    @SerializedName("DirectType")
    private String directType;

    @SerializedName("videoID")
    private String videoId;

    @SerializedName("DirectID")
    private String directId;

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getDirectType() {
        return directType;
    }

    public void setDirectType(String directType) {
        this.directType = directType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getDirectId() {
        return directId;
    }

    public void setDirectId(String directId) {
        this.directId = directId;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public boolean isTry() {
        return isTry;
    }

    public void setTry(boolean aTry) {
        isTry = aTry;
    }

    /**
     * Prints only gameCode and isTry, for example GameModel{gameCode='abc', isTry=true}; type and
     * ids never appear in output built from it.
     */
    @Override
    public String toString() {
        return "GameModel{" +
                "gameCode='" + gameCode + '\'' +
                ", isTry=" + isTry +
                '}';
    }
}
