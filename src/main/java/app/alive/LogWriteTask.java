/*
 * Appends one record to the log, then offers the wake token; if the one-slot queue is full, the
 * offer just fails without blocking.
 */
package app.alive;

import app.util.StringUtils;

class LogWriteTask implements Runnable {

    final EffectPointStore owner;
    final String line;

    LogWriteTask(EffectPointStore owner, String line) {
        this.owner = owner;
        this.line = line;
    }

    @Override
    public void run() {
        StringUtils.appendFile(owner.context, "AliveLog.txt", line);
        owner.queue.offer(owner.token);
    }
}
