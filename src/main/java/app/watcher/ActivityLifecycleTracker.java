/*
 * Each lifecycle call changes the collections passed to the constructor, so whoever passed them
 * sees the updates. Creation appends to activities, and start and stop add to and remove from
 * foreground. Destruction moves an activity from the live collections into destroyedActivities.
 */
package app.watcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.Set;

/**
 * Keeps ActivityStack's lists: created activities in order, the started (visible) ones, the
 * destroyed ones, and the last resumed activity.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The last resumed activity; null once it is destroyed.
     */
    public Activity currentActivity;

    private final LinkedList<Activity> activities;
    /**
     * A set, so an activity started twice is held once, and one stop removes it.
     */
    private final Set<Activity> foreground;
    private final LinkedList<Activity> destroyedActivities;

    public ActivityLifecycleTracker(LinkedList<Activity> activities, Set<Activity> foreground, LinkedList<Activity> destroyedActivities) {
        this.activities = activities;
        this.foreground = foreground;
        this.destroyedActivities = destroyedActivities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        // Also set on creation, so a new activity is current even before its first resume.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        foreground.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Pausing leaves currentActivity unchanged; it changes on the next resume or destroy.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        foreground.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        foreground.remove(activity);
        destroyedActivities.add(activity);
        if (currentActivity == activity) {
            // Falls back to the newest activity still alive: destroying C from [A, B, C] makes B
            // current.
            currentActivity = activities.isEmpty() ? null : activities.getLast();
        }
    }
}
