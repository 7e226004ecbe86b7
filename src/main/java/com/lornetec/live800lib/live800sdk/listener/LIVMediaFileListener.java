/*
 * Each callback gets the message whose media is downloading, so one listener can follow several
 * downloads; failure adds a LIVError.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.error.LIVError;

/**
 * Result of downloading the media of a received message (LIVMediaUtil.getMediaFile).
 */
public interface LIVMediaFileListener {
    void onDwonFileProgress(LIVMessage message, int progress);

    void onDwonFileSuccess(LIVMessage message);

    void onDwonFileError(LIVMessage message, LIVError e);
}
