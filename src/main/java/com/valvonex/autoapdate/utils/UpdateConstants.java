/*
 * Holds the string keys and request path shared by the update flow; APK_PATH and APK_PATH_MODEL
 * are the CacheManager keys that saveDownloadedApk writes.
 */
package com.valvonex.autoapdate.utils;

public class UpdateConstants {
    //强制更新弹框
    public static final String FORCE_UPDATE_DIALOG = "showForceUpdateDialog";
    //普通更新弹框
    public static final String NORMAL_UPDATE_DIALOG = "showNomalUpdateDialog";
    //强制更新
    public static final String FORCE_UPDATE = "force_update";
    //apk路径
    public static final String APK_PATH = "apkPath";

    public static final String APK_PATH_MODEL = "apkPath_model";

    public static final String AUTO_DOWNLOAD = "autoupdate_download";

    public final static String UPDATE_URL_PATH = "public/app/versionUpdate";
}
