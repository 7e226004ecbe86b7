/*
 * Carries one field, urlPrefix, which Gson fills and which is read only through its getter.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A channel entry ChannelManager.findPuppetModel matches by url prefix against the third part of
 * the channel.
 */
public class PuppetModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("urlPrefix")
    private String urlPrefix;

    public String getUrlPrefix() {
        return urlPrefix;
    }
}
