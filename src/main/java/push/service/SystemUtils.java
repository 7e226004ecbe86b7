/*
 * Static Android queries used by the push service. They report whether any network is CONNECTED,
 * which process name belongs to a pid, and whether this app owns the top task. The network and
 * foreground checks return false instead of throwing when a context, service or data is missing.
 * getProcessNameByPid needs a non-null context.
 */
package push.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Iterator;

/**
 * 系统操作帮助类
 */

public class SystemUtils {
    /**
     * 网络状态判断
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        boolean netState = false;
        if (context == null) {
            return netState;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return netState;
        }

        // Any network in the CONNECTED state counts, not only the active one; for example, a
        // connected mobile network with Wi-Fi down returns true.
        NetworkInfo networkInfo[] = connMgr.getAllNetworkInfo();
        if (networkInfo == null || networkInfo.length == 0) {
            return false;
        }

        for (NetworkInfo anInfo : networkInfo) {
            NetworkInfo.State state = anInfo.getState();
            if (NetworkInfo.State.CONNECTED == state) {
                netState = true;
                break;
            }
        }
        return netState;
    }

    /**
     * Returns the name of the running process with this pid, or null if none matches.
     */
    public static String getProcessNameByPid(Context context, int pid) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        Iterator<RunningAppProcessInfo> iterator = am.getRunningAppProcesses().iterator();
        PackageManager pm = context.getPackageManager();
        for (; iterator.hasNext(); ) {
            RunningAppProcessInfo info = iterator.next();
            try {
                if (info.pid == pid) {
                    // The application info and label are looked up but not used in the result. If
                    // the lookup throws, for example for a process name like "pkg:remote" that is
                    // not a package, the match is skipped, so a running pid can still yield null.
                    ApplicationInfo appInfo = pm.getApplicationInfo(info.processName,
                            PackageManager.GET_META_DATA);
                    pm.getApplicationLabel(appInfo);
                    return info.processName;
                }
            } catch (Exception ignored) {

            }
        }
        return null;
    }

    /**
     * 应用是否在前端运行
     */
    public static boolean isAppInForeground(Context context) {
        try {

            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks(1) returns at most the top task. Any exception, including from an
            // empty list, results in false.
            ComponentName cn = mActivityManager.getRunningTasks(1).get(0).topActivity;
            if (context.getPackageName().equals(cn.getPackageName())) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
