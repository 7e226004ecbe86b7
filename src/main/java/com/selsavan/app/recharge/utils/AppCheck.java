/*
 * Single-instance enum that reports whether certain apps are on the device and can open one of
 * them. The three package checks scan the installed package list for an exact name.
 * isAlipayInstalled instead asks whether any activity resolves its URI scheme. Every path reads
 * the PackageManager from AppContext.getContext(), so that context must be available before any
 * call.
 */
package com.selsavan.app.recharge.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

import core.AppContext;

public enum AppCheck {
    INSTANT;

    public boolean isQqInstalled() {
        return isPackageInstalled("com.tencent.mobileqq");
    }

    public boolean isWechatInstalled() {
        return isPackageInstalled("com.tencent.mm");
    }

    public boolean isJdInstalled() {
        return isPackageInstalled("com.jingdong.app.mall");
    }

    public boolean isAlipayInstalled() {
        // Resolving an intent finds any app that handles this scheme, rather than a single package
        // name.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(AppContext.getContext().getPackageManager());
        return componentName != null;
    }

    private static boolean isPackageInstalled(String packageName) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        // Flag 0 requests basic package info only. From Android 11, package visibility rules can
        // leave packages out of this list unless the manifest declares them, which makes the check
        // return false.
        List<PackageInfo> packageList = pm.getInstalledPackages(0);
        if (packageList != null) {
            for (int i = 0; i < packageList.size(); i++) {
                if (packageList.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false without starting anything when the package is not found. Otherwise it starts
     * that app's launcher activity by explicit component and returns true.
     */
    public static boolean launchWechat(Context context) {
        if (AppCheck.INSTANT.isWechatInstalled()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets startActivity work when the given context is not an Activity, such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
            return true;
        }

        return false;
    }
}
