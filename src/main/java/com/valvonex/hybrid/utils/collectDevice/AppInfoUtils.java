package com.valvonex.hybrid.utils.collectDevice;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import core.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the installed-app list and keeps the last result for counting.
 */
public class AppInfoUtils {
    private static final String TAG = "AppInfoUtils";

    private static ArrayList<DeviceModel.AppInfo> cachedAppList;// 缓存记录安装的App列表

    /**
     * 获取手机上安装的非系统app应用列表（不含本应用）
     */
    public static ArrayList<DeviceModel.AppInfo> collectAppInfos() {
        Context context = AppContext.getContext();
        PackageManager packageManager = context.getPackageManager();
        ArrayList<DeviceModel.AppInfo> appInfosList = new ArrayList<>();
        // Flags 0 requests only basic package fields. Version fields are still filled, but no
        // permissions or activities are returned.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        int tag = 0;

        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            // A result of zero means the FLAG_SYSTEM bit is clear, so only non-system packages
            // pass.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                //非系统应用
                DeviceModel.AppInfo appInfo = new DeviceModel.AppInfo();
                appInfo.setAppName(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
                appInfo.setPackageName(packageInfo.packageName);
                // Skips this app's own package. Its label is still read before this check.
                if (!context.getPackageName().equals(packageInfo.packageName)) {
                    String versionName = "";
                    try {
                        // A null or empty versionName is stored as "" rather than null.
                        if (!TextUtils.isEmpty(packageInfo.versionName)) {
                            versionName = packageInfo.versionName;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    appInfo.setVersionName(versionName);
                    appInfo.setVersionCode(packageInfo.versionCode + "");
                    // Counts only apps that are added, so tags run 1..n with no gaps. For example,
                    // three kept apps get tags 1, 2 and 3.
                    tag ++;
                    appInfo.setTag(tag);
                    appInfosList.add(appInfo);
                }
            }
        }

        // Replaces the cache with the same list object that is returned. A caller that edits the
        // result also changes the cached count.
        cachedAppList = appInfosList;

        return appInfosList;
    }

    public static int getCachedAppCount() {
        // Returns 0 until collectAppInfos has run at least once.
        return cachedAppList == null ? 0 : cachedAppList.size();
    }
}
