/*
 * Pre-API-14 monitor that polls the running process list every second and tracks whether this
 * app's process is in the foreground. The state goes 0 unknown, 1 foreground, -1 background. The
 * time spent in the foreground is reported to the store on each switch to background.
 */
package app.alive;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import app.util.LoggerFactory;

public class ProcessAliveMonitor extends AliveMonitor {

    private int state = 0; // 0:未知, 1:前台， -1:后台
    /**
     * Number of consecutive polls seen in the foreground; with one-second polls this is roughly
     * seconds.
     */
    private long keepAliveCount = 0; // 保活时间
    volatile boolean alive = true;

    private LoggerFactory logTag = LoggerFactory.forClass(ProcessAliveMonitor.class);

    public ProcessAliveMonitor(Context context, EffectPointStore store) {
        super(context, store);
    }

    final void pollProcessState() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Only the entry whose name equals the package name counts; if none matches, the state is
        // left untouched.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (this.state != 1) {
                        this.keepAliveCount = 0;
                        this.state = 1;
                        continue;
                    }
                    ++this.keepAliveCount;
                    continue;
                }
                // Only the first background poll after a change reports. Example: five foreground
                // polls give a count of 4, since the first resets it to 0; the next background
                // poll then calls recordBackground(4). Starting in the background reports 0, which
                // the store drops.
                if (this.state != -1) {
                    this.state = -1;
                    store.recordBackground(this.keepAliveCount);
                }
            }
        }
    }

    @Override
    public void start() {
        this.alive = true;
        Thread aliveLopper = new Thread(new AliveLoopTask(this));
        aliveLopper.setName("LoopAliveTask");
        aliveLopper.start();
    }

    @Override
    public void stop() {
        this.alive = false;
    }
}
