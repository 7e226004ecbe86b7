/*
 * Decides whether and how to offer an app update. checkUpdate either reuses a cached downloaded
 * apk with its model, or posts the current version and delta version to the server. The server's
 * model then chooses a forced dialog, a normal dialog, a silent background download or a toast. A
 * delta package, when present, is downloaded and unzipped on its own, apart from the full-update
 * decision. The cache keys apkPath, apkPath_model and force_update are read or reset here.
 */
package com.valvonex.autoapdate;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import app.callback.NetCallback;
import cache.CacheManager;
import core.AppContext;
import app.config.AppSettings;
import app.device.AppInfo;
import bq.DeltaVersionStore;
import dialog.ProgressDialogUtils;
import toast.ToastUtil;
import com.lzy.okgo.callback.FileCallback;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.valvonex.autoapdate.models.AutoUpdateModel;
import com.valvonex.autoapdate.services.DownloadService;
import com.valvonex.autoapdate.utils.ApkInstallUtils;
import com.valvonex.hybrid.core.unzip.Unzip;
import com.valvonex.utils.AppLogger;
import com.valvonex.utils.Md5Utils;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class UpdateChecker {

    public static void checkUpdate(Context context, FragmentManager fm, boolean manual) {
        if (manual) {
            // Manual checks show a progress dialog, which is dismissed by either handleData or
            // handleError.
            ProgressDialogUtils.show(context);
            requestUpdateInfo(context, fm, true);
        } else {
            // an already downloaded newer apk is offered before asking the server again
            String apkPath = ApkInstallUtils.getNewerDownloadedApk(context);
            Object model = CacheManager.getInstance().getObject("apkPath_model");
            // The cached model is used only if it is an AutoUpdateModel. The instanceof check
            // already rejects null.
            if (!TextUtils.isEmpty(apkPath) && model != null && model instanceof AutoUpdateModel) {
                showNormalUpdate(fm, (AutoUpdateModel) model);
                UpgradePlugin.INSTANT.markUpdateAvailable();
            } else {
                // Without a usable cached apk, stale keys are cleared and force_update is reset
                // before the fresh server check.
                CacheManager.getInstance().remove("apkPath");
                CacheManager.getInstance().remove("apkPath_model");
                CacheManager.getInstance().put("force_update", false);
                requestUpdateInfo(context, fm, false);
            }
        }
    }

    private static void requestUpdateInfo(Context context, FragmentManager fm, boolean manual) {
        Map<String, String> param = new HashMap<>();
        final String appVersion = AppInfo.getVersionName(AppContext.getContext());
        param.put("version", appVersion);
        param.put("delta_version", DeltaVersionStore.get());
        String domain = AppContext.getChannelDomain();
        if (!TextUtils.isEmpty(domain)) {
            param.put("channel_domain", domain);
        }

        // Common parameters are added by AppSettings.buildParams, and the map it returns replaces
        // the local one.
        param = AppSettings.buildParams(param);
        HttpClient.with(context).post("public/app/versionUpdate", param, new NetCallback<AutoUpdateModel>(false) {
            @Override
            public void handleData(AutoUpdateModel model) {
                // The model is stored per version name before the null check, so a null response
                // is cached too.
                CacheManager.getInstance().put("updatemodel-" + appVersion, model);
                ProgressDialogUtils.dismiss();

                if (model == null) {
                    return;
                }

                try {
                    // The delta download starts independently and does not stop the full-update
                    // checks below.
                    if (model.isDelta()) {
                        startDeltaDownload(model);
                    }
                    // The order sets priority. A forced update wins even on automatic checks. A
                    // remind model opens a dialog only when the check is manual. A manual check
                    // with nothing new shows a toast unless the factory is silent. An automatic
                    // check starts a background download only if auto download and updates are
                    // allowed and the version is not the ignored one.
                    if (model.isUpdate()) {
                        if (AppContext.isDebug()) {
                            ToastUtil.show("\u68c0\u67e5\u5230\u9700\u8981\u5f3a\u5236\u66f4\u65b0...(\u6b63\u5f0f\u6253\u5305\u4e0d\u4f1a\u51fa\u73b0\u6b64\u4fe1\u606f)");
                        }
                        // force_update is cached as true so later code can tell a forced update is
                        // pending.
                        CacheManager.getInstance().put("force_update", true);
                        UpgradePlugin.INSTANT.markUpdateAvailable();
                        showForceUpdate(fm, model);
                        return;
                    } else if (manual && model.isRemind()) {
                        UpgradePlugin.INSTANT.markUpdateAvailable();
                        showNormalUpdate(fm, model);
                        return;
                    } else if (manual) {
                        if (!UpgradePlugin.INSTANT.getDialogFactory().isSilent()) {
                            ToastUtil.show("\u5f53\u524d\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c");
                        }
                        return;
                    } else if (AppInfo.canAutoDownload(context) && AppSettings.isUpdateEnabled() && model.isRemind()){
                        if (!model.getVersionNum().equals(ApkInstallUtils.getIgnoredVersion(context))) {
                            if (AppContext.isDebug()) {
                                ToastUtil.show("\u68c0\u67e5\u5230\u9700\u8981\u666e\u901a\u66f4\u65b0...\u5f00\u59cb\u4e0b\u8f7d\u670d\u52a1...(\u6b63\u5f0f\u6253\u5305\u4e0d\u4f1a\u51fa\u73b0\u6b64\u4fe1\u606f)");
                            }
                            UpgradePlugin.INSTANT.markUpdateAvailable();
                            Intent service = new Intent(context, DownloadService.class);
                            service.putExtra("model", model);
                            // auto_download marks this as a silent download started without a
                            // dialog.
                            service.putExtra("auto_download", true);
                            context.startService(service);
                        }
                    }

                    // Only automatic checks reach this line, because every manual branch returns
                    // above. The factory sees those models whether or not a download started.
                    UpgradePlugin.INSTANT.getDialogFactory().onModelReceived(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(NetException e) {
                // The error toast appears only for manual checks; automatic checks fail silently
                // apart from the base handling.
                super.handleError(e);
                ProgressDialogUtils.dismiss();

                if (manual) {
                    ToastUtil.show("\u68c0\u67e5\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                }
            }
        });
    }

    public static void showForceUpdate(FragmentManager fm, AutoUpdateModel model) {
        // Any exception while creating or showing the dialog is swallowed, so the check ends with
        // no dialog.
        try {
            AbstractUpdateDialog dialog = UpgradePlugin.INSTANT.getDialogFactory().createDialog();
            dialog.setModel(model);
            // This tag is what AbstractUpdateDialog.show compares to turn forced mode on.
            dialog.show(fm, "showForceUpdateDialog");
        } catch (Exception e) {
        }
    }

    public static void showNormalUpdate(FragmentManager fm, AutoUpdateModel model) {
        try {
            AbstractUpdateDialog dialog = UpgradePlugin.INSTANT.getDialogFactory().createDialog();
            dialog.setModel(model);
            // This tag must stay identical to the string compared in AbstractUpdateDialog.show, or
            // forceUpdate is not reset to false.
            dialog.show(fm, "showNomalUpdateDialog");
        } catch (Exception e) {
        }
    }

    private static void startDeltaDownload(final AutoUpdateModel model) {
        // The toast appears in debug builds or whenever the environment value is not 3.
        if (AppContext.isDebug() || AppContext.getEnvironment() != 3) {
            ToastUtil.show("\u68c0\u6d4b\u5230\u589e\u91cf\u66f4\u65b0\uff0c\u5f00\u59cb\u4e0b\u8f7d...");
        }

        AppLogger.debug("delta::::start download");
        // The file name is the MD5 of the link plus ".zip", so the same link always maps to the
        // same file in the download directory.
        String deltaZip = Md5Utils.md5(model.getDeltaLink()) + ".zip";
        HttpClient.download(model.getDeltaLink(), new FileCallback(HttpClient.getDownloadDir(), deltaZip) {
            @Override
            public void onSuccess(Response<File> response) {

                File deltaZip = response.body();
                // The zip is unpacked into its own directory. The delta version is stored only
                // after unzip returns, so the next request reports the new delta version.
                Unzip.unzip(deltaZip.getParent() + File.separator, deltaZip.getAbsolutePath());
                DeltaVersionStore.set(model.getDeltaVersion());
                AppLogger.debug("delta::::unzip success");

                if (AppContext.isDebug() || AppContext.getEnvironment() != 3) {
                    ToastUtil.show("\u589e\u91cf\u66f4\u65b0\u5df2\u6210\u529f");
                }
            }
        });
    }
}
