/*
 * Shows a dialog that cannot be dismissed without a choice. The positive button opens this app's
 * system details screen. When finishActivity is set, either button also finishes the calling
 * activity.
 */
package com.lornetec.live800lib.util.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user a permission refused for good must be granted in the app's settings, and opens
 * them.
 */
public class PermissionAssistant {

    public static void showDialogTipUserGoToAppSetting(final Activity activity, final boolean finishActivity) {
        new AlertDialog.Builder(activity)
                .setMessage("所需权限已被拒绝，请在应用设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI makes ACTION_APPLICATION_DETAILS_SETTINGS open this
                        // app's own page, where its permissions can be switched on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                        // The activity is finished right after settings is started, so coming back
                        // from settings skips it.
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }
}
