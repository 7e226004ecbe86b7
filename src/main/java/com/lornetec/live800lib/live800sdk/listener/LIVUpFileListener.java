/*
 * Success hands back the mediaId string; progress and error carry no message, only the upload's
 * own state.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.error.LIVError;

/**
 * Result of a file upload to the file server: the mediaId it was stored under, or the error.
 */
public interface LIVUpFileListener {
    void onSendMessageSuccess(String mediaId);

    void onSendMessageError(LIVError e);

    void onSendMessageProgress(int progress);
}
