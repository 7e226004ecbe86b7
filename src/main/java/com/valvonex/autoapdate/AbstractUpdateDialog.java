/*
 * Base dialog for app updates. It listens for local broadcasts from the download, passes progress
 * to a subclass through onProgress, and closes the app when a forced update is dismissed, fails or
 * cannot start. show reads the tag to set forceUpdate, which also decides whether the dialog can
 * be cancelled. setModel must be called before startDownload so the service gets the model. The
 * receiver is registered in onCreate and unregistered in onDestroy, so the two must stay paired.
 */
package com.valvonex.autoapdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;

import app.watcher.ActivityStack;
import core.AppContext;

import com.valvonex.autoapdate.models.AutoUpdateModel;
import com.valvonex.autoapdate.services.DownloadService;
import com.in.net.HttpClient;

public abstract class AbstractUpdateDialog extends DialogFragment {

    /**
     * Subclasses read this when building their content, so it has to be set by show before the
     * view is created.
     */
    protected boolean forceUpdate = false;

    protected AutoUpdateModel model;

    private ProgressReceiver receiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        receiver = new ProgressReceiver();
        // One receiver handles three actions. Any action other than the two checked first is
        // treated as a progress report.
        IntentFilter filter = new IntentFilter("downloadProgress");
        filter.addAction("downloadError");
        filter.addAction("dismiss");
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // The tag must match exactly. Any other tag leaves forceUpdate as it was. A forced dialog
        // cannot be cancelled by back press or an outside touch.
        if (tag.equals("showForceUpdateDialog")) {
            forceUpdate = true;
        } else if (tag.equals("showNomalUpdateDialog")) {
            forceUpdate = false;
        }
        setCancelable(!forceUpdate);
    }

    public void startDownload() {
        try {
            Intent intent = new Intent(getContext(), DownloadService.class);
            intent.putExtra("model", model);
            getContext().startService(intent);
        } catch (Throwable e) {
            if (model != null && model.isUpdate()) {
                ActivityStack.exitApp();
            }
        }
    }

    private class ProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On an error the dialog closes first and the app exits if the update is forced. The
            // onDownloadError hook runs only after that.
            if (action.equals("downloadError")) {
                dismissAllowingStateLoss();
                if (model != null && model.isUpdate()) {
                    ActivityStack.exitApp();
                }
                onDownloadError();
                return;
            } else if (action.equals("dismiss")) {
                dismissAllowingStateLoss();
                if (model != null && model.isUpdate()) {
                    ActivityStack.exitApp();
                }
                return;
            }
            // Missing extras default to 0.
            long currentSize = intent.getLongExtra("currentSize", 0);
            long totalSize = intent.getLongExtra("totalSize", 0);
            float progress = intent.getFloatExtra("progress", 0);
            long networkSpeed = intent.getLongExtra("networkSpeed", 0);
            // A progress of exactly 1.0 means the download is complete, so the dialog closes
            // instead of drawing 100%.
            if (progress != 1.0){
                onProgress(currentSize, totalSize, progress, networkSpeed);
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Closing during a forced update also exits the app, the same as the dismiss broadcast.
     */
    public void cancelDownload() {
        HttpClient.cancelDownloads();
        dismissAllowingStateLoss();
        if (model != null && model.isUpdate()) {
            ActivityStack.exitApp();
        }
    }

    public abstract void onProgress(long currentSize, long totalSize, float progress, long networkSpeed);

    /**
     * Empty hook. Subclasses may override it to react after the error dismissal.
     */
    public void onDownloadError() {

    }

    public void setModel(AutoUpdateModel model) {
        this.model = model;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(receiver);
    }
}
