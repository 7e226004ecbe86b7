/*
 * Every callback names its LIVMessage, so several uploads can share one listener; errors also
 * carry a LIVError with code and content.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.error.LIVError;

/**
 * Result of sending a media message: upload progress (0-100), then success or error.
 */
public interface LIVSendMediaMessageListener {
    void onSendMessageSuccess(LIVMessage message);

    void onSendMessageError(LIVMessage message, LIVError e);

    void onSendMessageProgress(LIVMessage message, int progress);
}
