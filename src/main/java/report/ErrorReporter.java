/*
 * Logs a failed request's throwable at error level through AppLogger; a null throwable is ignored.
 */
package report;

import com.valvonex.utils.AppLogger;

/**
 * Reports a request failure; this app only logs it.
 */
public class ErrorReporter {

    public static void report(Throwable e) {
        if (e != null) {
            AppLogger.error("request failed: " + e);
        }
    }
}
