/*
 * Typed get and put helpers over the private FM_config preferences file. Reads relax StrictMode
 * for a moment to allow disk access, since loading preferences may touch disk on the calling
 * thread, then restore the caller's policy. Writes use apply, so the new value is visible in
 * memory at once and reaches disk asynchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

public  class Prefs {

    public static String getString(Context context, String key) {
        StrictMode.ThreadPolicy orgPolicy = StrictMode.getThreadPolicy();
        // Builds on the current policy, so only the disk checks are loosened and every other rule
        // the caller set stays in force.
        StrictMode.setThreadPolicy(
            new StrictMode.ThreadPolicy.Builder(
                orgPolicy).permitDiskWrites().permitDiskReads().build()
        );
        SharedPreferences sp = context.getSharedPreferences("FM_config", Context.MODE_PRIVATE);
        // Returns null when the key is absent.
        String result = sp.getString(key, null);
        // Restored right after the read so the relaxed policy does not carry over to later work on
        // this thread.
        StrictMode.setThreadPolicy(orgPolicy);
        return result;
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("FM_config", Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("FM_config", Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        StrictMode.ThreadPolicy orgPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(
            new StrictMode.ThreadPolicy.Builder(
                orgPolicy).permitDiskWrites().permitDiskReads().build()
        );
        SharedPreferences sp = context.getSharedPreferences("FM_config", Context.MODE_PRIVATE);
        // defaultValue covers a missing key, so the store sees true for its first-background flag
        // until it writes false.
        boolean result = sp.getBoolean(key, defaultValue);
        StrictMode.setThreadPolicy(orgPolicy);
        return result;
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("FM_config", Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        StrictMode.ThreadPolicy orgPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(
            new StrictMode.ThreadPolicy.Builder(
                orgPolicy).permitDiskWrites().permitDiskReads().build()
        );
        SharedPreferences sp = context.getSharedPreferences("FM_config", Context.MODE_PRIVATE);
        int result = sp.getInt(key, defaultValue);
        StrictMode.setThreadPolicy(orgPolicy);
        return result;
    }
}
