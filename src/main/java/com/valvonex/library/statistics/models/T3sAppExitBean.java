/*
 * A LitePal-stored record whose only field, sessionID, keeps that name in JSON through
 * SerializedName.
 */
package com.valvonex.library.statistics.models;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

/**
 * 应用退出数据；代码里只设置 sessionID（其余字段不明）
 */
public class T3sAppExitBean extends DataSupport {

    @SerializedName("sessionID")
    private String sessionID;

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
