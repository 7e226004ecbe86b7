/*
 * Reads and writes string and boolean settings in one private SharedPreferences file, fetched
 * again from the given context on each call.
 */
package com.quavenia.lib.sip.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 设置 (账号, 首选服务器), 保存在 SharedPreferences
 */
public final class SettingUtils {

    private static final String PREFS_NAME = "voip_sdk_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        // Reading a key that was stored with the other type throws ClassCastException. The default
        // covers only a missing key.
        return prefs(context).getBoolean(key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void set(Context context, String key, String value) {
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // get at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void set(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
