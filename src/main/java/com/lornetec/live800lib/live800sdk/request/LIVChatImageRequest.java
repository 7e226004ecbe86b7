/*
 * Only mediaId rides with msgType "image"; eventType stays null and is not written.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * An image message, naming the mediaId the upload returned.
 */
public class LIVChatImageRequest extends LIVRequest {
    private String mediaId;

    public LIVChatImageRequest(String mediaId) {
        super("image", null);
        this.mediaId = mediaId;
    }
}
