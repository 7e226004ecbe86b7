/*
 * Success has no payload; failure gives a LIVError with code and content.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.error.LIVError;

/**
 * Result of switching a robot chat to an operator.
 */
public interface LIVToChatServiceListener {
    void onToChatServiceSuccess();

    void onToChatServiceErorr(LIVError e);
}
