/*
 * onConnectError carries a LIVError whose code and content describe the failure.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.error.LIVError;

/**
 * Result of LIVManager.connect: the chat is allocated, or the error that stopped it.
 */
public interface LIVConnecttListener {
    void onConnectSuccess();

    void onConnectError(LIVError e);
}
