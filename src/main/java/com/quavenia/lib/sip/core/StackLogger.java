/*
 * Implements the SIP stack's logger interface on top of android.util.Log, with one tag and an
 * on/off switch. Debug, trace, info and stack-trace output pass through isLoggingEnabled(level).
 * Errors, fatal errors, warnings, exceptions and the build stamp are written whatever the switch
 * says.
 */
package com.quavenia.lib.sip.core;

import android.util.Log;

import java.util.Properties;

/**
 * Logger of the SIP stack (named in SipClient's stack properties): writes to the Android log under
 * the tag SipStack, up to info level.
 */
public class StackLogger implements android.gov.nist.core.StackLogger {

    private static final String TAG = "SipStack";
    private boolean enabled = true;

    public StackLogger() {
    }

    @Override
    public void logStackTrace() {
        // Uses the debug level, so it writes only when that level passes the check in
        // isLoggingEnabled.
        logStackTrace(TRACE_DEBUG);
    }

    @Override
    public void logStackTrace(int traceLevel) {
        if (isLoggingEnabled(traceLevel)) {
            // A new Throwable captures the current call stack for printing; nothing is thrown.
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        }
    }

    @Override
    public int getLineCount() {
        return 0;
    }

    @Override
    public void logException(Throwable ex) {
        Log.w(TAG, ex);
    }

    @Override
    public void logDebug(String message) {
        if (isLoggingEnabled(TRACE_DEBUG)) {
            Log.d(TAG, message);
        }
    }

    @Override
    public void logDebug(String message, Exception ex) {
        if (isLoggingEnabled(TRACE_DEBUG)) {
            Log.d(TAG, message, ex);
        }
    }

    @Override
    public void logTrace(String message) {
        if (isLoggingEnabled(TRACE_TRACE)) {
            Log.v(TAG, message);
        }
    }

    @Override
    public void logFatalError(String message) {
        Log.e(TAG, message);
    }

    @Override
    public void logError(String message) {
        Log.e(TAG, message);
    }

    @Override
    public boolean isLoggingEnabled() {
        return enabled;
    }

    @Override
    public boolean isLoggingEnabled(int logLevel) {
        // A level passes only while logging is enabled and its value is no greater than
        // TRACE_INFO, so which levels print follows the order of the interface's constants.
        return enabled && logLevel <= TRACE_INFO;
    }

    @Override
    public void logError(String message, Exception ex) {
        Log.e(TAG, message, ex);
    }

    @Override
    public void logWarning(String message) {
        Log.w(TAG, message);
    }

    @Override
    public void logInfo(String message) {
        if (isLoggingEnabled(TRACE_INFO)) {
            Log.i(TAG, message);
        }
    }

    @Override
    public void disableLogging() {
        enabled = false;
    }

    @Override
    public void enableLogging() {
        enabled = true;
    }

    @Override
    public void setBuildTimeStamp(String buildTimeStamp) {
        Log.i(TAG, "build " + buildTimeStamp);
    }

    /**
     * The stack's properties are ignored.
     */
    @Override
    public void setStackProperties(Properties stackProperties) {
    }

    @Override
    public String getLoggerName() {
        return TAG;
    }
}
