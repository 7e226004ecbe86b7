/*
 * Wraps the manager and listener so the decode can run later as a Runnable. run hands the listener
 * to decodeWakeUpFromClipboard.
 */
package app.wakeup;

import app.listener.EffectPointListener;

/**
 * Runs the clipboard decode once the delay given to decodeWakeUpDelayed has passed.
 */
class DelayedWakeUpTask implements Runnable {

    final WakeUpManager manager;
    final EffectPointListener listener;

    DelayedWakeUpTask(WakeUpManager manager, EffectPointListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.decodeWakeUpFromClipboard(listener);
    }
}
