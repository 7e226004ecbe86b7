/*
 * Holds one process-wide Logger, which starts as a LoggerDefault, and lets callers read or replace
 * it through static methods.
 */
package com.lornetec.live800lib.ui.view.photoview.log;

public final class LogManager {
    private static Logger logger = new LoggerDefault();

    public static void setLogger(Logger logger) {
        LogManager.logger = logger;
    }

    public static Logger getLogger() {
        return logger;
    }
}
