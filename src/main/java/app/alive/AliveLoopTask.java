/*
 * Background loop that polls the monitor's process state about once a second until the monitor's
 * alive flag is cleared.
 */
package app.alive;

class AliveLoopTask implements Runnable {

    final ProcessAliveMonitor monitor;

    AliveLoopTask(ProcessAliveMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        while (monitor.alive) {
            monitor.pollProcessState();
            try {
                Thread.sleep(1000); // 一秒检测一次
            } catch (InterruptedException e) {
            }
        }
    }
}
