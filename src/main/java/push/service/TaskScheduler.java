/*
 * Owns the shared scheduled thread pool and the single heartbeat sender. startHeartbeat builds a
 * HeartbeatSender from the current config and runs it every getTimeout() milliseconds, and
 * updateServer redirects it. shutdown stops the pool, swaps in a fresh one and closes the sender,
 * so a later startHeartbeat starts over.
 */
package push.service;

import com.valvonex.push.PushManager;
import push.config.PushConfig;
import push.listener.ForwardingListener;
import push.udp.HeartbeatSender;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 主要是发送心跳和释放资源
 */

public class TaskScheduler {
    private static ScheduledExecutorService executor;
    private static HeartbeatSender heartbeat;

    static {
        // Uses one thread fewer than the number of cores, clamped to between 2 and 4. For example,
        // 8 cores give 4 threads and 2 cores give 2.
        int core = Runtime.getRuntime().availableProcessors() - 1;
        core = Math.min(core, 4);
        core = Math.max(2, core);
        executor = Executors.newScheduledThreadPool(core);
    }

    /**
     * 执行任务
     *
     * @param run 任务
     */
    public static void execute(Runnable run) {
        executor.execute(run);
    }

    /**
     * 周期性重发任务
     *
     * @param runnable 任务
     * @param timeout  执行间隔
     */
    public static void scheduleAtFixedRate(Runnable runnable, long timeout) {
        // With an initial delay of 0, the first heartbeat goes out at once. A run that overruns
        // its period delays the next one rather than overlapping it, and an uncaught exception
        // would cancel later runs.
        executor.scheduleAtFixedRate(runnable, 0, timeout, TimeUnit.MILLISECONDS);
    }

    public static void shutdown() {
        // Under the executor's default policy, shutdown cancels the old pool's periodic heartbeat.
        executor.shutdown();
        // 换新线程池、关闭并丢掉旧心跳，之后 startHeartbeat 才能重新启动
        executor = Executors.newScheduledThreadPool(2);
        if (heartbeat != null) heartbeat.close();
        heartbeat = null;
    }

    public static  void startHeartbeat(){
        // A second call while a sender exists does nothing, so heartbeats are never scheduled
        // twice.
        if(heartbeat != null){
            return ;
        }
        PushConfig pushConfig = PushManager.getConfig();
        heartbeat = new HeartbeatSender(pushConfig.getHost(),pushConfig.getPort(),new ForwardingListener());
        TaskScheduler.scheduleAtFixedRate(heartbeat, pushConfig.getTimeout());
    }

    public static void updateServer(String host,int port){
        // Throws NullPointerException if called before startHeartbeat or after shutdown.
        heartbeat.setServer(host,port);
    }
}
