/*
 * Checks the server for app updates and acts on the answer. It can ask the UI for a default
 * update, announce a full package update over EventBus, or download a patch and hand it to Tinker
 * to install. start runs the check directly, while requestStoragePermission first makes sure
 * write-storage permission is held and runs the same check once it is granted. One lazily created
 * instance is shared through getInstance, and progress messages appear as toasts only in debug
 * builds.
 */
package app.hotfix;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import app.callback.NetCallback;

import core.AppContext;
import app.device.AppInfo;

import toast.ToastUtil;

import com.lzy.okgo.callback.FileCallback;

import com.in.net.HttpClient;
import com.valvonex.autoapdate.models.AutoUpdateModel;
import com.lzy.okgo.model.Response;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.selsavan.app.models.HotfixUpdateModel;
import com.selsavan.app.utils.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class HotfixManager {
    private static final String TAG = "HotfixPlugin";

    private static HotfixManager instance = null;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static HotfixManager getInstance() {
        if (instance == null) {
            instance = new HotfixManager();
        }
        return instance;
    }

    public void start(Activity activity) {
        checkForUpdate(activity);
    }

    /**
     * Shows a toast only in debug builds, so release builds display none of these progress
     * messages.
     */
    public void logMessage(String text) {
        if (AppContext.isDebug()) {
            ToastUtil.showDebugToast(text);
        }
    }

    private void requestStoragePermission(Activity activity) {
        int permissionCheckState = ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without the permission, a request is made and the check runs only from onGranted. If the
        // permission is already granted, the check runs at once.
        if (permissionCheckState != PackageManager.PERMISSION_GRANTED) {
            AcpOptions acpOptions = new AcpOptions.Builder()
                    .setPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .build();

            AcpListener acpListener = new AcpListener() {
                @Override
                public void onGranted() {
                    ToastUtil.showDebugToast("已套用新的权限设定且不需要重新启动 APP");
                    checkForUpdate(activity);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    // A denial shows a toast, and the update check does not run.
                    ToastUtil.showToast("需要储存权限以提供您优质的游戏环境");
                }

                private void finishTask() {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        // Android 5.0 或更高版本，移除最近启动的紀錄
                        activity.finishAndRemoveTask();
                    }
                }
            };

            Acp.getInstance(AppContext.getContext()).request(acpOptions, acpListener);
        } else {
            checkForUpdate(activity);
        }
    }

    private void checkForUpdate(Context context) {
        logMessage("开始检查热更新...(正式打包不会出现此信息)");

        Map<String, String> params = new HashMap<>();
        // Sends the installed version name, a fixed build version string and a channel value from
        // AppUtils.getChannelAt(2).
        params.put("packageVersionName", AppInfo.getVersionName(AppContext.getContext()));
        params.put("buildVersionName", "3.0.45");
        params.put("channelKey", AppUtils.getChannelAt(2));

        // Uses the one-flag NetCallback constructor, unlike the API classes, which pass two flags.
        HttpClient.with(AppContext.getContext()).post("A05/app/hotUpdate", params, new NetCallback<HotfixUpdateModel>(false) {
            @Override
            public void handleData(HotfixUpdateModel hotfixUpdateModel) {
                // The flags are checked in priority order, and only the first true one acts. A
                // default upgrade beats a full package update, which beats a patch. If none is
                // set, nothing happens.
                if (hotfixUpdateModel.getUseDefaultUpgrade()) {
                    postDefaultUpdate();
                } else if (hotfixUpdateModel.getNeedUpdateMain()) {
                    postBaseApkUpdate(hotfixUpdateModel);
                } else if (hotfixUpdateModel.getNeedUpdate()) {
                    downloadPatch(hotfixUpdateModel, context);
                }
            }
        });
    }

    private void postDefaultUpdate() {
        // Posts an empty payload under a tag, so subscribers react to the tag alone.
        EventBus.getDefault().post("", "user_default_update");
    }

    private void postBaseApkUpdate(HotfixUpdateModel updateModel) {
        AutoUpdateModel model = new AutoUpdateModel();
        model.setVersionNum(updateModel.getVersion());
        // isUpdate is stored as the string "true".
        model.setIsUpdate(String.valueOf(true));
        model.setSrc(updateModel.getUpdateUrl());
        EventBus.getDefault().post(model, "user_base_apk_update");
    }

    private void downloadPatch(HotfixUpdateModel updateModel, Context context) {
        logMessage("开始下載热更包...(正式打包不会出现此信息)");

        // The patch is saved in the app's internal files directory as the version followed by
        // ".patch". For example, version 12 is saved as "12.patch".
        String fname = updateModel.getVersion() + ".patch";
        HttpClient.download(updateModel.getUpdateUrl(), new FileCallback(context.getFilesDir().getAbsolutePath(), fname) {
            @Override
            public void onSuccess(Response<File> response) {
                logMessage("开始安装热更包...(正式打包不会出现此信息)");

                File file = response.body();
                // Installation is left to Tinker, which receives the absolute path of the
                // downloaded file.
                TinkerInstaller.onReceiveUpgradePatch(AppContext.getContext(), file.getAbsolutePath());
            }
        });
    }
}
