/*
 * Built empty and filled through setters before sending. mediaId and thumbMediaId stay null until
 * set, while duration, an int, is always written and is 0 if never set.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * A video message: the uploaded video and thumbnail mediaIds and the length in seconds.
 */
public class LIVChatVideoRequest extends LIVRequest {
    private String mediaId;
    private String thumbMediaId;
    private int duration;

    public LIVChatVideoRequest() {
        super("video", null);
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setThumbMediaId(String thumbMediaId) {
        this.thumbMediaId = thumbMediaId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
