/*
 * Downloads an update APK described by an AutoUpdateModel and hands it to the installer.
 * onStartCommand reads the model and reuses a file named update-<version>.apk in the app download
 * directory when ApkInstallUtils accepts it; otherwise it starts an HTTP download to that same
 * path. The download callback either broadcasts progress and launches installation for a manual
 * download, or stays quiet for an automatic one. Both modes cache the path and model and then stop
 * the service. The callback reads fields that onStartCommand sets, so startDownload must run after
 * they are assigned.
 */
package com.valvonex.autoapdate.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import core.AppContext;

import app.device.AppInfo;

import push.service.NotificationBuilder;

import toast.ToastUtil;

import com.lzy.okgo.callback.FileCallback;

import com.in.net.HttpClient;
import com.valvonex.autoapdate.UpgradePlugin;
import com.valvonex.autoapdate.models.AutoUpdateModel;
import com.valvonex.autoapdate.utils.ApkInstallUtils;
import com.valvonex.utils.AppLogger;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.Serializable;

/**
 *         安装包下载服务
 *
 */

public class DownloadService extends Service {

    private NotificationBuilder notifier;
    private String downloadUrl;
    private String apkPath;
    private AutoUpdateModel model;
    private File apkFile;


    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.error("DownloadService----onCreate");
        // Created once per service instance; the callback's cancel and show calls depend on it.
        notifier = new NotificationBuilder(DownloadService.this, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent after killing it;
        // these null checks make such a restart do nothing.
        if (intent != null && intent.getExtras() != null) {
            Serializable serializable = intent.getExtras().getSerializable("model");
            if (serializable != null) {
                // Foreground promotion happens before the download begins, so on Android 8.0 and
                // later the download runs inside a foreground service.
                startForegroundNotification(this);
                model = (AutoUpdateModel) intent.getExtras().getSerializable("model");
                boolean isAutoDownload = intent.getExtras().getBoolean("auto_download");
                downloadUrl = model.getSrc();
                // Uses the same directory and file name as the FileCallback in startDownload, so
                // this check finds what an earlier download saved.
                apkFile = new File(AppInfo.getDownloadDir(DownloadService.this), "update-" + model.getVersionNum() + ".apk");
                if (null != apkFile && apkFile.exists()) {
                    // installApk deletes an archive whose package name or signatures differ from
                    // this app and returns false, so the file is fetched again. On success the
                    // installer is already open and the service can stop.
                    if (!ApkInstallUtils.installApk(DownloadService.this, apkFile)) {
                        apkPath = apkFile.getAbsolutePath();
                        AppLogger.error("DownloadService----downloadUrl:::" + downloadUrl + "    apkPath=" + apkPath);
                        startDownload(isAutoDownload);
                    } else {
                        stopSelf();
                    }
                } else {
                    apkPath = apkFile.getAbsolutePath();
                    AppLogger.error("DownloadService----downloadUrl:::" + downloadUrl + "    apkPath=" + apkPath);
                    startDownload(isAutoDownload);
                }
            }

        }
        return START_STICKY;
    }


    private void startForegroundNotification(Service services) {
        // Below Android 8.0 no channel is created and the service is not put in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //获取NotificationManager实例
            NotificationManager notificationManager = (NotificationManager) AppContext.getContext().getSystemService(NOTIFICATION_SERVICE);
            //新建NotificationChannel实例用于创建通道
            NotificationChannel channel = new NotificationChannel(AppContext.getContext().getPackageName(), "app更新", NotificationManager.IMPORTANCE_NONE);
            //如需顶部悬浮显示，传入IMPORTANCE_HIGH等以上级别
            notificationManager.createNotificationChannel(channel);
            //获取Builder实例并设置Builder的NotificationChannel
            Notification.Builder builder = new Notification.Builder(services, services.getPackageName());
            //设置Builder的属性
            builder.setChannelId(services.getPackageName());
            //获取Notification
            Notification notification = builder.build();
            //将服务设置为前台，一经设置，点击通知不消失，只有调用stopFroeground才可以隐藏。
            services.startForeground(1, notification);
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    private void startDownload(boolean isAutoDownload) {
        // isAutoDownload is captured from the caller, and downloadUrl, apkPath and model were set
        // by onStartCommand.
        HttpClient.download(downloadUrl, new FileCallback(AppInfo.getDownloadDir(DownloadService.this),
                "update-" + model.getVersionNum() + ".apk") {
            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                if (AppContext.isDebug()) {
                    ToastUtil.show("正在下载...进度:" + progress.fraction + "(正式打包不会出现此信息)");
                }
                AppLogger.error("-------------progress::::" + progress.currentSize + "/" + progress.totalSize);
                if (!isAutoDownload) {
                    // Float division: 3000000 of 12000000 bytes gives 0.25, and a zero total gives
                    // NaN or Infinity instead of an exception.
                    float fraction = (float) progress.currentSize / (float) progress.totalSize;
                    Intent downloadIntent = new Intent("downloadProgress");
                    downloadIntent.setPackage(DownloadService.this.getPackageName());
                    downloadIntent.putExtra("currentSize", progress.currentSize);
                    downloadIntent.putExtra("totalSize", progress.totalSize);
                    downloadIntent.putExtra("progress", fraction);
                    downloadIntent.putExtra("networkSpeed", progress.speed);
                    LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(downloadIntent);
                }
            }

            @Override
            public void onSuccess(Response<File> response) {
                if (AppContext.isDebug()) {
                    ToastUtil.show("下载成功，请重启，将会提示更新(正式打包不会出现此信息)");
                }
                AppLogger.error("----------------download: onSuccess::::");
                File file = response.body();
                // Only a manual download clears the progress notification, posts a tap-to-install
                // notification and opens the installer at once.
                if (!isAutoDownload) {
                    if (file != null) {
                        notifier.cancel();
                        showInstallNotification(file);
                        ApkInstallUtils.installApk(DownloadService.this, file);
                    }
                }
                // Runs in both modes, so ApkInstallUtils.getNewerDownloadedApk can later find this
                // file by its cached path.
                ApkInstallUtils.saveDownloadedApk(DownloadService.this, apkPath, model);
                DownloadService.this.stopSelf();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                notifier.cancel();
                // Removes any partial file so a later start does not find an incomplete archive at
                // the reuse path.
                if (apkFile != null && apkFile.exists()) {
                    apkFile.delete();
                }
                if (!isAutoDownload) {
                    ToastUtil.showError("下载失败：" + response.getException().getMessage());
                }
                // Sent in both modes and with no extras, so listeners learn of the failure even
                // when no toast was shown.
                Intent notifiIntent = new Intent("downloadError");
                LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(notifiIntent);
                AppLogger.error("----------------download error>>>>" + response.getException().getMessage());
                DownloadService.this.stopSelf();
            }
        });
    }

    private void showInstallNotification(File file) {
        if (null == file) {
            return;
        }
        int targetId = UpgradePlugin.INSTANT.getTargetId();
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and later;
        // FLAG_UPDATE_CURRENT keeps a single pending intent for request code 0 and refreshes its
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, ApkInstallUtils.createInstallIntent(this, file),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //更新包下载完毕后 install方式
        notifier.show(pendingIntent, targetId, "更新包已下载完毕", "更新包已下载完毕",
                "点击安装", false, false, false);
    }
}
