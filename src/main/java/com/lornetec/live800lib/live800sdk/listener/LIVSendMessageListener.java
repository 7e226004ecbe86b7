/*
 * Unlike the media variant there is no progress call; an error adds a LIVError with code and
 * content.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.error.LIVError;

/**
 * Result of posting a message; both calls get the message that was sent.
 */
public interface LIVSendMessageListener {
    void onSendMessageSuccess(LIVMessage message);

    void onSendMessageError(LIVMessage message, LIVError e);
}
