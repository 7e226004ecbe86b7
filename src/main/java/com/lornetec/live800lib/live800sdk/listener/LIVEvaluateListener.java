/*
 * Success has no payload; failure passes a LIVError with code and content.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.error.LIVError;

/**
 * Result of an evaluation sent with LIVManager.evaluate.
 */
public interface LIVEvaluateListener {
    void onEvaluateSuccess();

    void onEvaluateError(LIVError e);
}
