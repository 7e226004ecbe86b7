/*
 * Body of the store's poll thread. It waits up to ten seconds for a write token, then uploads if
 * the timeout has expired, and repeats until running is cleared.
 */
package app.alive;

import java.util.concurrent.TimeUnit;

class PollTask implements Runnable {

    final EffectPointStore owner;

    PollTask(EffectPointStore owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (owner.running) {
            try {
                owner.queue.poll(10L, TimeUnit.SECONDS);
                if (owner.isExpired()) {
                    owner.uploadLog();
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
