/*
 * Collects liveness records in AliveLog.txt and uploads them. recordEvent and recordBackground
 * turn each record into a write task on a single-thread executor, so appends and report reads
 * never overlap. After each append the worker offers a token to a one-slot queue, which wakes the
 * poll thread. That thread uploads once the timeout since startTime has passed. A monitor chosen
 * by API level feeds background durations in.
 */
package app.alive;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.util.LoggerFactory;
import app.util.Prefs;
import app.util.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EffectPointStore {

    private static volatile EffectPointStore instance;
    private long startTime;
    /**
     * One-slot queue used only as a wake-up signal from writer to poll thread; offers made while
     * it is full are dropped.
     */
    LinkedBlockingQueue queue = new LinkedBlockingQueue(1);
    Object token = new Object();
    volatile boolean running = true;
    Context context;
    private ExecutorService executor;
    private AliveMonitor monitor;

    private Thread thread;
    private boolean firstBackground;
    /**
     * Seconds after startTime before uploads begin; null until setTimeout is called, which keeps
     * isExpired false.
     */
    private Long timeout = null;

    private LoggerFactory logTag = LoggerFactory.forClass(EffectPointStore.class);

    private EffectPointStore(Context context) {
        this.context = context;
        this.startTime = System.currentTimeMillis();
        this.firstBackground = Prefs.getBoolean(this.context, "FM_first_background", true);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue(30), new AliveThreadFactory(this), new DiscardRejectHandler(this));
        this.thread = new Thread(new PollTask(this));

        // Lifecycle callbacks exist from API 14, so older devices fall back to polling the process
        // list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.monitor = new ActivityAliveMonitor(this.context, this);
        } else {
            this.monitor = new ProcessAliveMonitor(this.context, this);
        }
    }

    final boolean isExpired() {
        if (this.timeout == null) {
            return false;
        }

        long now = System.currentTimeMillis();

        // Compares the timeout in seconds with elapsed milliseconds: with a timeout of 60 and a
        // start 70,000 ms ago, 60,000 < 70,000, so it has expired.
        return this.timeout * 1000 < now - this.startTime;
    }

    final void uploadLog() {
        this.executor.execute(new ReportTask(this));
    }

    public static EffectPointStore getInstance(Context context) {
        // Double-checked locking on a volatile field; only the context from the first call is
        // kept.
        if (instance == null) {
            synchronized (EffectPointStore.class) {
                if (instance == null) {
                    instance = new EffectPointStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * 记录点
     * @param effectiveId 记录ID
     * @param remarks     备注
     */
    public void recordEvent(String effectiveId, long remarks) {
        if (!TextUtils.isEmpty(effectiveId)) {
            // The record format is id,timeMillis,remarks; so id "a" with remarks 5 at time 1000
            // gives "a,1000,5;".
            StringBuilder to = new StringBuilder();
            to.append(effectiveId);
            to.append(",");
            to.append(System.currentTimeMillis());
            to.append(",");
            to.append(remarks);
            to.append(";");
            this.writeLog(to.toString());
        }
    }

    private void writeLog(String line) {
        LogWriteTask task = new LogWriteTask(this, line);
        this.executor.execute(task);
    }

    public void start() {
        this.running = true;
        this.thread.start();
        this.monitor.start();
    }

    public void stop() {
        this.running = false;
        this.monitor.stop();
    }

    public void setTimeout(long seconds) {
        this.timeout = seconds;
    }

    public void reset() {
        StringUtils.deleteFile(this.context, "AliveLog.txt");
        this.startTime = System.currentTimeMillis();
    }


    public void recordBackground(long duration) {
        // Durations of 0 or 1 are dropped. The first kept duration also triggers an upload, and
        // the persisted flag limits that to once across launches.
        if (duration > 1L) {
            StringBuilder to = new StringBuilder();
            to.append(System.currentTimeMillis());
            to.append(',');
            to.append(duration);
            to.append(';');
            this.writeLog(to.toString());
            if (this.firstBackground) {
                this.uploadLog();
                Prefs.putBoolean(this.context, "FM_first_background", false);
                this.firstBackground = false;
            }
        }
    }
}
