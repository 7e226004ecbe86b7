/*
 * Runs background tasks on one shared scheduled pool whose size stays between 2 and 4 threads: 8
 * cores give min(7,4)=4, 2 cores give max(2,1)=2.
 */
package com.in.net.tools;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class BackgroundExecutor {
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
