/*
 * Asks PackageManager for broadcast receivers whose filters match the intent, with no query flags,
 * and reports whether any were found; a null or empty list gives false.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 检查是否有广播接收器能处理该 Intent
 */
public class ReceiverChecker {

    public static boolean hasBroadcastReceiver(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> receivers =
                packageManager.queryBroadcastReceivers(intent, 0);

        return receivers != null && receivers.size() > 0;

    }
}
