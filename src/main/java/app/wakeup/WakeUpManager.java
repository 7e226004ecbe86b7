/*
 * Entry point for wake-up handling. The constructor initializes the SdkClient singleton with the
 * app key, so it must run before any other method here. Wake-up data arrives either from an intent
 * URI (decodeWakeUp) or from the clipboard (decodeWakeUpFromClipboard). Both go through decodeUri,
 * which schedules a clipboard clear and passes the input to SdkClient.decode with a WakeUpTask.
 * isWakeUpIntent and shouldCheckClipboard decide which path an incoming intent takes, the
 * "FM_first" preference tracks first launch, and the report methods forward to SdkClient with
 * logging callbacks.
 */
package app.wakeup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.apk.ApkCopyTask;
import app.device.ClipboardHelper;
import app.device.SdkClient;
import app.alive.EffectPointStore;
import app.listener.EffectPointListener;
import app.listener.UpdateApkListener;
import app.listener.WakeUpListener;
import app.util.Constants;
import app.util.Logger;
import app.util.Prefs;
import app.util.StringUtils;

import com.fm.openinstall.model.AppData;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WakeUpManager {

    private Context context;

    public WakeUpManager(Context context, String appKey) {
        this.context = context;
        SdkClient.getInstance().init(appKey, context);
    }

    /**
     * 解析渠道数据
     *
     * @param data 渠道数据
     * @return 渠道 + 渠道数据
     * @throws JSONException 解析错误
     */
    AppData parseAppData(String data) throws JSONException {

        // Null or empty input gives null, not an empty AppData.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        AppData appData = new AppData();

        // Parses through an instrumented JSONObject factory; malformed JSON throws JSONException
        // to the caller.
        JSONObject object = NBSJSONObjectInstrumentation.init(data);
        if (object.has("c")) {
            appData.setChannel(object.optString("c"));
        }
        // A JSON null for "d" leaves data unset instead of storing the string "null":
        // {"c":"x","d":null} gives channel "x" and no data.
        if (object.has("d") && !object.isNull("d")) {
            appData.setData(object.optString("d"));
        }
        return appData;
    }

    private void decodeUri(Uri uri, com.fm.openinstall.b.a_2 shareData, final WakeUpListener listener) {
        // The clear is scheduled for both URI and clipboard decoding; ClipboardCleaner later wipes
        // the clip only when buildData on it gives a nonzero c().
        ClipboardHelper.getInstance(context).scheduleClipboardClear();
        SdkClient.getInstance().decode(uri, shareData, new WakeUpTask(this, listener, uri));
    }

    public void reportRegister() {
        SdkClient.getInstance().reportRegister(new ReportRegisterCallback(this));
    }

    public void decodeWakeUp(Intent intent, final WakeUpListener listener) {
        Uri uri = intent.getData();
        if (Logger.enabled) {
            Logger.debug("decodeWakeUp");
        }
        // The URI is null when the intent has no data, and shareData is null on this path.
        decodeUri(uri, null, listener);
    }

    /**
     * 上报跳转信息
     *
     * @param data 跳转 Uri
     */
    public void reportWakeUp(Uri data) {
        // A null URI is passed on as a null string, not as "null".
        SdkClient.getInstance().reportWakeUp(data == null ? null : data.toString(), new ReportWakeupCallback(this));
    }

    /**
     * 延迟执行任务
     *
     * @param listener 回调
     * @param delay    延迟时间
     */
    public void decodeWakeUpDelayed(EffectPointListener listener, long delay) {
        SdkClient.getInstance().postDelayed(new DelayedWakeUpTask(this, listener), delay);
    }

    /**
     * 尝试从剪切板中获取唤醒参数
     *
     * @param listener 唤醒结果回调
     */
    public void decodeWakeUpFromClipboard(final WakeUpListener listener) {
        if (Logger.enabled) {
            Logger.debug("decodeWakeUpYYB");
        }
        // Here the URI is null, and the clipboard data is never null, though it may be empty.
        decodeUri(null, ClipboardHelper.getInstance(context).getClipboardData(), listener);
    }

    /**
     * 复制安装包
     *
     * @param listener 回调
     */
    public void getUpdateApk(UpdateApkListener listener) {
        if (listener == null) {
            if (Logger.enabled) {
                Logger.error("GetUpdateApkListener 为空");
            }
            return;
        }
        String source = context.getApplicationInfo().sourceDir;
        // The copy goes to <files dir>/<package name>.apk in app-private storage.
        String dest = context.getFilesDir() + File.separator + context.getPackageName() + ".apk";

        new ApkCopyTask(source, dest, listener).start();
    }

    public void saveEffectPoint(String pointId, long pointValue) {
        if (Logger.enabled) {
            Logger.debug("save effectPoint : (%s, %d)", pointId, pointValue);
        }
        EffectPointStore.getInstance(context).recordEvent(pointId, pointValue);
    }

    /**
     * Only intents whose data host passes StringUtils.isOpenInstallDomain count as wake-ups.
     */
    public boolean isWakeUpIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();

        return uri != null && uri.getHost() != null && StringUtils.isOpenInstallDomain(uri.getHost());
    }

    public boolean isFirstLaunch() {
        // Defaults to true until markNotFirstLaunch stores false.
        return Prefs.getBoolean(context, "FM_first", true);
    }

    public boolean shouldCheckClipboard(Intent intent) {
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The opt-out flag is checked before the extra key, so an intent carrying both is
            // rejected.
            if (bundle.getBoolean("openinstall_intent", false)) {
                // 带有 openinstall_intent 标记的 Intent 不走唤醒流程
                return false;
            }
            String key = bundle.getString(Constants.EXTRA_KEY);
            // Either accepted value matches case-insensitively and skips both the launcher test
            // and the clipboard read.
            if (key != null && (Constants.EXTRA_VALUE.equalsIgnoreCase(key) || Constants.EXTRA_VALUE_ALT.equalsIgnoreCase(key))) {
                return true;
            }
        }
        String action = intent.getAction();
        Set<String> categories = intent.getCategories();
        // 直接点 APP 桌面图标启动的 Intent 不走唤醒流程
        if (action != null && categories != null && action.equals(Intent.ACTION_MAIN) && categories.contains(Intent.CATEGORY_LAUNCHER)) {
            return false;
        }
        // 检查剪切板
        return ClipboardHelper.getInstance(context).checkClipboard();
    }

    public void markNotFirstLaunch() {
        Prefs.putBoolean(context, "FM_first", false);
    }
}
