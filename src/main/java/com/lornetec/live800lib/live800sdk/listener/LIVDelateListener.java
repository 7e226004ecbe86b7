/*
 * Has no error callback, so only completion is reported.
 */
package com.lornetec.live800lib.live800sdk.listener;

/**
 * Called when a history delete has finished.
 */
public interface LIVDelateListener {
    void onSuccess();
}
