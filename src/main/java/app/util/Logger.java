/*
 * Static logging under one tag. enabled is a public switch that callers check before logging, and
 * each message is built with String.format.
 */
package app.util;

import android.util.Log;

public class Logger {
    public static boolean enabled = true;

    public static void debug(String content, Object... obj) {
        Log.d("OpenInstall", String.format(content, obj));
    }

    public static void warn(String content, Object... obj) {
        Log.w("OpenInstall", String.format(content, obj));
    }

    public static void error(String content, Object... obj) {
        Log.e("OpenInstall", String.format(content, obj));
    }
}
