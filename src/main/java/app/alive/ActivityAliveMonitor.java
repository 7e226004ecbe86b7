/*
 * Tracks app liveness on API 14 and above by registering a lifecycle callback object with the
 * Application. start registers a fresh one; stop unregisters it and clears the reference, so a
 * second stop does nothing.
 */
package app.alive;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import app.util.LoggerFactory;

public class ActivityAliveMonitor extends AliveMonitor {

    /**
     * Package-visible counter that both start and stop reset to zero, so each registration begins
     * counting from zero.
     */
    int count;
    private Application.ActivityLifecycleCallbacks callbacks;
    private Application app;
    private LoggerFactory logTag = LoggerFactory.forClass(ActivityAliveMonitor.class);

    public ActivityAliveMonitor(Context context, EffectPointStore store) {
        super(context, store);
        // Lifecycle callbacks are registered on the Application, hence the cast of the application
        // context.
        this.app = (Application) context.getApplicationContext();
    }

    @TargetApi(14)
    @Override
    public void start() {
        this.count = 0;
        this.callbacks = new AliveLifecycleCallbacks(this);
        this.app.registerActivityLifecycleCallbacks(callbacks);
    }

    @TargetApi(14)
    @Override
    public void stop() {
        this.count = 0;
        if (this.callbacks != null) {
            this.app.unregisterActivityLifecycleCallbacks(callbacks);
            this.callbacks = null;
        }
    }
}
