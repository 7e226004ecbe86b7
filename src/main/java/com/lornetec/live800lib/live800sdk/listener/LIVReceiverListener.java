/*
 * One call per message, with the LIVMessage as handed on; there is no error callback.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;

/**
 * Gets every message LIVReceiver hands on (polled chat messages and robot replies).
 */
public interface LIVReceiverListener {
    void onReceiver(LIVMessage message);
}
