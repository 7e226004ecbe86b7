/*
 * Base for the foreground monitors. It holds the context and the EffectPointStore in
 * package-visible fields, so AliveLifecycleCallbacks can record into the store. Subclasses define
 * what start and stop attach and detach.
 */
package app.alive;

import android.content.Context;

/**
 * Watches whether the app is in the foreground and hands the store the foreground time when it
 * goes to the background.
 */
public abstract class AliveMonitor {

    Context context;
    EffectPointStore store;

    public AliveMonitor(Context context, EffectPointStore store) {
        this.context = context;
        this.store = store;
    }

    public abstract void start();

    public abstract void stop();
}
