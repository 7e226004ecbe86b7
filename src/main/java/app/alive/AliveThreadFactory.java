/*
 * Thread factory for the store's single-worker executor; each call wraps the task in a plain new
 * Thread with default name and settings.
 */
package app.alive;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class AliveThreadFactory implements ThreadFactory {

    AtomicInteger threadCount;
    final EffectPointStore owner;

    AliveThreadFactory(EffectPointStore owner) {
        this.owner = owner;
        this.threadCount = new AtomicInteger();
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r);
    }
}
