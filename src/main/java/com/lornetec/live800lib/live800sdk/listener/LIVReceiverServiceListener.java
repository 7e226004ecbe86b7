/*
 * Two calls: stopTimerTask, and statrtTimerTask with a Long delay.
 */
package com.lornetec.live800lib.live800sdk.listener;

/**
 * Control of the polling service, implemented by LIVReceiverService's binder.
 */
public interface LIVReceiverServiceListener {
    void stopTimerTask();

    void statrtTimerTask(Long delay);
}
