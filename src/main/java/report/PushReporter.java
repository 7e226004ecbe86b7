/*
 * Records that a push message was opened by logging its id at info level; a null id is logged as
 * the text null.
 */
package report;

import com.valvonex.utils.AppLogger;

/**
 * Notes that a push message was opened. The code names no server path for it, so the report
 * goes to the log.
 */
public class PushReporter {

    public static void report(String pushId) {
        AppLogger.info("push opened: " + pushId);
    }
}
