/*
 * Lets code read or set mediaId on voice, video or file messages alike.
 */
package com.lornetec.live800lib.live800sdk.listener;

/**
 * Content whose file is kept on the file server under a mediaId (image, voice, file, video).
 */
public interface LIVMediaMessage {
    String getMediaId();

    void setMediaId(String mediaId);
}
