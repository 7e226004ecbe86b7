/*
 * Static registry of the app's activities. startWatcher must run first: it creates the shared list
 * and set, hands them to a lifecycle tracker, and registers that tracker on the Application. The
 * static methods then read these collections to exit the app, finish activities back to a given
 * class, report whether any activity is in the foreground, and return the top activity.
 * initStatTime separately measures how long after process start it was first called.
 */
package app.watcher;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * activity 堆栈，用于退出整个app或者找到当前进入的activity
 */

public class ActivityStack {

    public static ActivityLifecycleTracker tracker;

    private static LinkedList<Activity> activities;

    private static Application application;

    private static Set<Activity> foreground;

    private static LinkedList<Activity> destroyedActivities;

    public static void startWatcher(Application application) {
        // Runs only once; later calls return without replacing the collections, the tracker or the
        // application.
        if (tracker != null || activities != null || foreground != null) {
            return;
        }
        activities = new LinkedList<>();
        foreground = new HashSet<>();
        destroyedActivities = new LinkedList<>();
        ActivityStack.application = application;
        tracker = new ActivityLifecycleTracker(activities, foreground, destroyedActivities);
        application.registerActivityLifecycleCallbacks(tracker);
    }

    /**
     * Cached in this field; 0 means not yet computed, or an API level below 24.
     */
    private static long initStatTime;

    /**
     * 进程启动到首次调用（统计初始化）的毫秒数，之后不变；API 24 以下为 0
     */
    public static long initStatTime() {
        // For example, if the process started at elapsed time 1000 ms and this is first called at
        // 1850 ms, 850 is stored and returned from then on.
        if (initStatTime == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            initStatTime = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        }
        return initStatTime;
    }

    public static void stopWatcher() {
        // Only unregisters the tracker; the tracker and collections stay set, so a later
        // startWatcher call returns early.
        if (application != null && tracker != null) {
            application.unregisterActivityLifecycleCallbacks(tracker);
        }
    }

    /**
     * 是否有正在处于前台的activity
     */

    public static boolean hasActivities() {
        if (foreground == null) {
            throw new RuntimeException("you should invoke startWatcher method frist");
        }
        // An empty foreground set means no activity is currently in the foreground.
        return foreground.size() != 0;
    }

    /**
     * 退出应用
     */
    public static void exitApp() {
        if (activities == null) {
            throw new RuntimeException("you should invoke startWatcher method frist");
        }
        for (Activity activity : activities) {
            activity.finish();
        }
        // Finish is requested for each tracked activity, then the process ends with status 0.
        System.exit(0);
    }

    /**
     * 直到finish到指定类型的activity截至
     */
    public static void finishUntil(Class<? extends Activity> showU) {
        // Walks the list backwards from its last element, finishing each activity until it reaches
        // one whose class exactly equals showU; subclasses do not match, and if nothing matches,
        // every tracked activity is finished.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(showU)) {
                break;
            } else {
                activity.finish();
            }
        }
    }

    /**
     * 获取栈顶Activity
     */
    public static Activity getTopActivity() {
        // Returns null before startWatcher has created the tracker.
        return tracker != null ? tracker.currentActivity : null;
    }

    /**
     * Returns the shared list that was handed to the tracker, not a copy; it is null before
     * startWatcher.
     */
    public static List<Activity> getActivities() {
        return activities;
    }

    public static List<Activity> getDestroyedActivities() {
        return destroyedActivities;
    }
}
