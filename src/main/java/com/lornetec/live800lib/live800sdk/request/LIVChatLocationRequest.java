/*
 * The two constructors pick the form. The URL one leaves the coordinate fields null. The
 * coordinate one leaves locationUrl null until setLocationUrl adds it. Null fields are omitted, so
 * the body holds only what was set.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * A location message: a map URL alone, or coordinates, map scale and label (plus the URL).
 */
public class LIVChatLocationRequest extends LIVRequest {
    private String locationUrl;
    private String locationX;
    private String locationY;
    private String scale;
    private String label;

    public LIVChatLocationRequest(String url) {
        super("location", null);
        this.locationUrl = url;
    }

    public LIVChatLocationRequest(String x, String y, String scale, String label) {
        super("location", null);
        this.locationX = x;
        this.locationY = y;
        this.scale = scale;
        this.label = label;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }
}
