/*
 * Rejection policy for the store's executor that silently drops any task refused once its 30-slot
 * queue is full.
 */
package app.alive;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class DiscardRejectHandler implements RejectedExecutionHandler {

    final EffectPointStore owner;

    DiscardRejectHandler(EffectPointStore owner) {
        this.owner = owner;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // do nothing
    }
}
