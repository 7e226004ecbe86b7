/*
 * Keeps update state in CacheManager and launches APK installation. installApk first checks the
 * archive with isApkFileValid, which deletes any file that cannot be parsed or whose package name
 * and signing set differ from the installed app. Only after that check does it send a "dismiss"
 * local broadcast and start the intent built by createInstallIntent. saveDownloadedApk records a
 * finished download's path and model. getNewerDownloadedApk reads that path back and keeps it only
 * while the version in its file name is higher than the installed version name.
 */
package com.valvonex.autoapdate.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cache.CacheManager;

import core.AppContext;

import app.device.AppInfo;

import com.lansabex.R;
import com.valvonex.autoapdate.models.AutoUpdateModel;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 *
 *         apk install
 */

public class ApkInstallUtils {

    /**
     * 忽略更新
     *
     * @param context context
     * @param cancle  是否忽略更新
     */
    public static void setIgnoreUpdate(Context context, boolean cancle) {
        CacheManager.getInstance().put("ignore", Boolean.valueOf(cancle));
    }

    /**
     * 是否忽略更新
     *
     * @param context context
     * @return true : 忽略 ; false : 不忽略
     */
    public static boolean isIgnoreUpdate(Context context) {
        // Defaults to false when setIgnoreUpdate has never stored a value.
        return CacheManager.getInstance().getBoolean("ignore", false);
    }

    /**
     * 已忽略的版本号
     *
     * @param context    context
     * @param newVersion 已忽略的版本号
     */
    public static void setIgnoredVersion(Context context, String newVersion) {
        CacheManager.getInstance().put("ignoreVersion", newVersion);
    }

    /**
     * 已忽略的版本号
     *
     * @param context context
     * @return 已忽略的版本号
     */
    public static String getIgnoredVersion(Context context) {
        return CacheManager.getInstance().getString("ignoreVersion");
    }

    /**
     * 安装APK
     *
     * @param context context
     * @param apkFile file
     */
    public static boolean installApk(Context context, File apkFile) {

        // A false result means the file was deleted as invalid; DownloadService then downloads it
        // again.
        boolean apkFileValid = isApkFileValid(context, apkFile.getAbsolutePath());
        //若安装包不完整，则重新下载
        if(!apkFileValid){
            return false;
        }

        Intent dismiss = new Intent("dismiss");
        dismiss.setPackage(context.getPackageName());
        // Sent before the installer starts and limited to this package, so in-app receivers of
        // "dismiss" hear it first.
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(dismiss);
        // Callers include DownloadService, which is not an Activity context, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(createInstallIntent(context, apkFile));
        return true;
    }

    /**
     * 创建安装apk的Intent
     */
    public static Intent createInstallIntent(Context context, File apkFile) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(context,
                    AppContext.getContext().getString(R.string.AutoUpdateprovide), apkFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        return install;
    }

    /**
     * apk是否完整
     */
    private static boolean isApkFileValid(Context context, String archiveFilePath) {
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Returns null for a truncated or unreadable archive, which is then deleted.
            PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (null == info || !matchesInstalledApp(pm, context.getPackageName(), info)) {
                deleteFile(archiveFilePath);
            } else {
                result = true;
            }
        } catch (Exception e) {
            deleteFile(archiveFilePath);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * apk包名与签名是否与当前应用一致
     */
    private static boolean matchesInstalledApp(PackageManager pm, String packageName, PackageInfo archiveInfo)
            throws PackageManager.NameNotFoundException {
        if (!packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        Signature[] archiveSignatures = archiveInfo.signatures;
        Signature[] installedSignatures = installed.signatures;
        // An archive with no signatures is rejected rather than matched against an empty installed
        // set.
        if (archiveSignatures == null || installedSignatures == null || archiveSignatures.length == 0) {
            return false;
        }
        // Set comparison ignores order and duplicates: an archive signed by A and B matches an app
        // signed by B and A, but not one signed only by A.
        return new HashSet<>(Arrays.asList(archiveSignatures)).equals(new HashSet<>(Arrays.asList(installedSignatures)));
    }

    private static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }


    public static void saveDownloadedApk(Context context, String apkPath, AutoUpdateModel model) {
        CacheManager.getInstance().put(UpdateConstants.APK_PATH, apkPath);
        CacheManager.getInstance().put(UpdateConstants.APK_PATH_MODEL, model);
    }

    public static String getNewerDownloadedApk(Context context) {
        String path = CacheManager.getInstance().getString(UpdateConstants.APK_PATH);
        if(TextUtils.isEmpty(path)){
            return null;
        }
        File file = new File(path);
        if(!file.exists()){
            return null;
        }
        if(!path.contains("/")){
            return null;
        }
        String[] split = path.split("/");
        String fileName = split[split.length - 1];
        String[] split1 = null;
        try {
            // Relies on the update-<version>.apk naming from DownloadService: "update-1.2.10.apk"
            // yields parts 1, 2 and 10. A name with no hyphen throws, is caught, and returns null.
            String version = fileName.split("-")[1];
            version = version.replace(".apk", "");
            split = version.split("\\.");
            split1 = AppInfo.getVersionName(context).split("\\.");

            // Differing segment counts, such as 1.2 against 1.2.0, return null and leave the file
            // in place.
            if(split.length != split1.length){
                return null;
            }
            // Compares one segment at a time: 1.2.10 against installed 1.2.9 returns the path at
            // the third segment, while against 1.3.0 the loop breaks at the second.
            for (int i = 0; i < split.length; i++) {
                int apkVer = Integer.parseInt(split[i]);
                int realVer = Integer.parseInt(split1[i]);
                if(apkVer>realVer){
                    return path;
                }
                if(apkVer<realVer){
                    break;
                }
            }
            // Reached when the cached APK is older than or equal to the installed version, so it
            // is deleted.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
