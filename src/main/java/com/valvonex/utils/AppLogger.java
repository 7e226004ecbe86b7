/*
 * Static logger built on android.util.Log. Each level method checks the global enabled flag and
 * its own level flag. It then tags the entry with the caller's simple class name and prefixes the
 * message with the thread id and the caller's method name, both taken from a fresh stack trace.
 * logLong writes long text at error level in 4000-character pieces and does not check any of the
 * flags.
 */
package com.valvonex.utils;

import android.util.Log;

import java.util.Locale;

/**
 * 应用日志记录器，提供详细的调试信息，包括：
 * - 类名
 * - 方法名
 * - 执行线程
 */
public class AppLogger {

    // 标志控制
    private static boolean enabled = true;
    /**
     * Per-level switches, each combined with enabled in its level method; all start true, and only
     * setEnabled is offered to change output.
     */
    private static boolean verboseEnabled = true;
    private static boolean debugEnabled = true;
    private static boolean infoEnabled = true;
    private static boolean warnEnabled = true;
    private static boolean errorEnabled = true;

    /**
     * 全局日志启用/禁用
     */
    public static void setEnabled(boolean enabled) {
        AppLogger.enabled = enabled;
    }

    /**
     * 记录详细级别的日志
     */
    public static void verbose(String message) {
        if (enabled && verboseEnabled) {
            Log.v(getCallerClassName(), formatMessage(message));
        }
    }

    /**
     * 记录调试级别的日志
     */
    public static void debug(String message) {
        if (enabled && debugEnabled) {
            Log.d(getCallerClassName(), formatMessage(message));
        }
    }

    /**
     * 记录信息级别的日志
     */
    public static void info(String message) {
        if (enabled && infoEnabled) {
            Log.i(getCallerClassName(), formatMessage(message));
        }
    }

    /**
     * 记录警告级别的日志
     */
    public static void warn(String message) {
        if (enabled && warnEnabled) {
            Log.w(getCallerClassName(), formatMessage(message));
        }
    }

    /**
     * 记录错误级别的日志
     */
    public static void error(String message) {
        if (enabled && errorEnabled) {
            Log.e(getCallerClassName(), formatMessage(message));
        }
    }

    /**
     * 获取调用日志的类名
     */
    private static String getCallerClassName() {
        // Starts at index 2 because frame 0 is this method and frame 1 is the level method, so
        // frame 2 is the code that called debug, info or another level method.
        StackTraceElement[] stackTraceElements = new Throwable().fillInStackTrace().getStackTrace();
        String className = "";
        for (int i = 2; i < stackTraceElements.length; i++) {
            if (stackTraceElements[i].getClass().equals(AppLogger.class)) {
                continue;
            }
            className = stackTraceElements[i].getClassName();
            // Keeps the part after the last dot, so "com.valvonex.push.PushManager" becomes
            // "PushManager"; a name with no dot stays whole, because lastIndexOf returns -1.
            className = className.substring(className.lastIndexOf('.') + 1);
            break;
        }
        return className;
    }

    /**
     * 格式化日志消息，包含线程和方法信息
     */
    private static String formatMessage(String message) {
        // Walks the stack the same way as getCallerClassName, so the method name is that of the
        // level method's caller.
        StackTraceElement[] stackTraceElements = new Throwable().fillInStackTrace().getStackTrace();
        String methodName = "";
        for (int i = 2; i < stackTraceElements.length; i++) {
            if (stackTraceElements[i].getClass().equals(AppLogger.class)) {
                continue;
            }
            methodName = stackTraceElements[i].getMethodName();
            break;
        }
        // Produces, for example, "[12] encode: text" for thread 12 logging from encode; Locale.US
        // keeps the digits ASCII.
        return String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), methodName, message);
    }

    /**
     * 记录长字符串日志，自动分割
     */
    public static void logLong(String tag, String message) {
        // A 9000-character message is written as pieces 0–3999, 4000–7999 and 8000–8999, all with
        // the given tag at error level; a message of 4000 characters or fewer is written in one
        // call.
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length()) {
                    Log.e(tag, message.substring(i, i + 4000));
                } else {
                    Log.e(tag, message.substring(i, message.length()));
                }
            }
        } else {
            Log.e(tag, message);
        }
    }
}
