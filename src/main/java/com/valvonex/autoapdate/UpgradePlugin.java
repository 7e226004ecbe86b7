/*
 * Single shared entry point for update checks. It stores the target id and calls UpdateChecker
 * with a manual or automatic flag. It also holds the dialog factory and an update-available flag
 * that UpdateChecker sets when it finds an update.
 */
package com.valvonex.autoapdate;

import android.support.v4.app.FragmentActivity;

import app.update.DefaultUpdateHandler;
import app.update.UpdateHandler;
import core.AppContext;
import toast.ToastUtil;

public enum UpgradePlugin {
    INSTANT;
    private int targetId;
    /**
     * This flag is only ever set to true; nothing here resets it within the process.
     */
    private boolean updateAvailable;
    private UpdateHandler dialogFactory;

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    protected void markUpdateAvailable() {
        updateAvailable = true;
    }

    /**
     * Automatic mode offers a previously downloaded apk if one is cached; otherwise it checks the
     * server without a progress dialog.
     */
    public void checkForUpdateAutomatically(FragmentActivity activity, int targetId) {
        if (AppContext.isDebug()) {
            ToastUtil.show("\u5f00\u59cb\u68c0\u67e5\u66f4\u65b0...(\u6b63\u5f0f\u6253\u5305\u4e0d\u4f1a\u51fa\u73b0\u6b64\u4fe1\u606f)");
        }

        this.targetId = targetId;
        UpdateChecker.checkUpdate(activity, activity.getSupportFragmentManager(), false);
    }

    /**
     * Manual mode always asks the server and reports results through dialogs or toasts.
     */
    public void checkForUpdateManually(FragmentActivity activity, int targetId) {

        this.targetId = targetId;
        UpdateChecker.checkUpdate(activity, activity.getSupportFragmentManager(), true);
    }

    public int getTargetId() {
        return targetId;
    }

    public void setDialogFactory(UpdateHandler dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    public UpdateHandler getDialogFactory() {
        // The factory is created lazily as DefaultUpdateHandler, so callers never get null.
        // Passing null to setDialogFactory brings back the default on the next access.
        if (dialogFactory == null) {
            dialogFactory = new DefaultUpdateHandler();
        }
        return dialogFactory;
    }
}
