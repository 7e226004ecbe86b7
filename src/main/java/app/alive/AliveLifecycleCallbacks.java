/*
 * Turns activity start and stop events into foreground spans for the monitor. The first start
 * opens a span, and the stop that brings the shared count back to zero closes it and records its
 * length.
 */
package app.alive;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities in the monitor's count. When the last one stops, the seconds since
 * the first one started (the unit the polling monitor counts in) go to the store as a background
 * record.
 */
class AliveLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final ActivityAliveMonitor monitor;
    /**
     * Wall-clock milliseconds of the start that took the count from 0 to 1.
     */
    private long foregroundStart;

    AliveLifecycleCallbacks(ActivityAliveMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (monitor.count++ == 0) {
            foregroundStart = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count > 0 guard keeps a stop without a matching start from driving the count
        // negative. For example, a start at 1000 ms and a last stop at 6900 ms record 5900 / 1000
        // = 5 seconds, truncated.
        if (monitor.count > 0 && --monitor.count == 0) {
            monitor.store.recordBackground((System.currentTimeMillis() - foregroundStart) / 1000);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
