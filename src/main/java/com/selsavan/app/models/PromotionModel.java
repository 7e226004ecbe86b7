/*
 * A read-only feed item filled by Gson; it has no setters, so only deserialization sets its
 * fields.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One promotion or recommended game of the home feed: its picture, title and the page it links to.
 */
public class PromotionModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    private String title;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("linkUrl")
    private String linkUrl;

    /**
     * "1" marks a hot item.
     */
    @SerializedName("hotFlag")
    private String hotFlag;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Returned as the raw string; nothing here turns it into a boolean.
     */
    public String getHotFlag() {
        return hotFlag;
    }
}
