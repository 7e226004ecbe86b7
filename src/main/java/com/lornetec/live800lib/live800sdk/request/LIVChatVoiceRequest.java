/*
 * mediaId and duration are fixed at construction. format is optional and stays out of the body
 * unless setFormat gives it a value.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * A voice message: the uploaded mediaId, its length in seconds and its audio format.
 */
public class LIVChatVoiceRequest extends LIVRequest {
    private String mediaId;
    private int duration;
    private String format;

    public LIVChatVoiceRequest(String mediaId, int duration) {
        super("voice", null);
        this.mediaId = mediaId;
        this.duration = duration;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
