/*
 * Static entry points that show one of three gesture fragments: lock, settings or validation. Each
 * is shown only after isGestureEnabled passes; when that check fails nothing is shown and any
 * listener passed in is never called. The fragment last shown is kept in currentFragment so
 * dismissCurrent can close it. The web view helpers cast the web view's context to
 * FragmentActivity, so that context must be one. They chain screens through GestureListener
 * callbacks: validation success opens settings, and a switch request either runs settings first
 * when no password is saved, or validates before storing the new enabled flag and reporting it to
 * JS.
 */
package gesturelock;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lansabex.R;
import com.valvonex.hybrid.core.call.JsCallHelper;
import com.valvonex.hybrid.gesture.config.GestureViewType;
import com.valvonex.hybrid.gesture.ui.GestureBaseFragment;
import com.valvonex.hybrid.gesture.ui.GestureLockFragment;
import com.valvonex.hybrid.gesture.ui.GestureSettingFragment;
import com.valvonex.hybrid.gesture.ui.GestureValidationFragment;
import com.valvonex.webview.x5.GameWebView;
import gesturestore.GestureConfig;
import listener.GestureListener;
import app.config.AppSettings;
import toast.ToastUtil;

/**
 * 手势锁管理类
 */
public class GestureManager {

    /**
     * Shared across all calls. Each show overwrites it without dismissing the fragment held
     * before, and dismissCurrent clears it.
     */
    private static GestureBaseFragment currentFragment;

    /**
     * 显示手势锁界面。
     *
     * @param activity
     */
    public static void showLock(FragmentActivity activity) {
        showLockWithListener(activity, null);
    }

    /**
     * 打开手势锁的设置界面。 如果没有开手势锁，就没有入口来触发
     *
     * @param activity
     */
    public static void showSettings(FragmentActivity activity) {
        showSettingsWithListener(activity, null);
    }


    /**
     * 手势锁的验证界面。 在web界面设置需要手势验证的时候用。
     *
     * @param webview
     */
    public static void showValidationForWebView(final GameWebView webview) {
        // Only onGestureFinished reacts: on success the settings screen opens in the same
        // activity, while failures and the other callbacks do nothing.
        FragmentActivity activity = (FragmentActivity) webview.getContext();
        showValidationWithListener(activity, new GestureListener() {
            @Override
            public void onGestureInputFinish(DialogFragment dialog, String gestureResult, boolean success) {

            }

            @Override
            public void onGestureWrongMaxCount(DialogFragment dialog, GestureViewType viewType) {

            }

            @Override
            public void onGestureFinished(DialogFragment dialog, GestureViewType viewType, boolean success, int result) {
                if (success) {
                    showSettings(activity);
                }
            }
        });
    }

    /**
     * 需要手势验证的地方阔以掉这个。
     *
     * @param activity
     */
    public static void showValidation(FragmentActivity activity) {
        showValidationWithListener(activity, null);
    }

    // -----------------------------------------------------

    public static void showLockWithListener(FragmentActivity activity, GestureListener listener) {
        // Unlike settings and validation, the lock path reports each skip to GestureConfig through
        // onLockSkipped, both when gestures are off and when no password is saved.
        if (!isGestureEnabled()) {
            GestureConfig.getInstance().onLockSkipped();
            return;
        }

        if (!GestureConfig.getInstance().hasPassword()) {
            GestureConfig.getInstance().onLockSkipped();
            return;
        }

        // If newInstance gives null, nothing is shown and currentFragment stays null.
        currentFragment = GestureLockFragment.newInstance();
        if (currentFragment == null) {
            return;
        }
        currentFragment.showIn(activity, listener);
    }

    public static void showSettingsWithListener(FragmentActivity activity, GestureListener listener) {
        if (!isGestureEnabled()) {
            return;
        }

        currentFragment = GestureSettingFragment.newInstance();
        if (currentFragment == null) {
            return;
        }

        currentFragment.showIn(activity, listener);
    }

    public static void showValidationWithListener(FragmentActivity activity, GestureListener listener) {
        if (!isGestureEnabled()) {
            return;
        }

        currentFragment = GestureValidationFragment.newInstance();
        if (currentFragment == null) {
            return;
        }
        currentFragment.showIn(activity, listener);
    }

    /**
     * 该函数用来判断是否启用了手势密码
     * 只有配置了手势密码开关，用户设置了手势密码，用户登录了，才使用手势锁功能。
     */
    public static boolean isGestureEnabled() {
        // All three must hold; for example, the switch on and a local lock enabled but an empty
        // login user gives false.
        boolean gestureSwitch = AppSettings.isGestureSwitchOn(); // 手势锁总开关
        boolean hasLocalPwd = GestureConfig.getInstance().isLockEnabled(); // 手势锁已本地设置
        boolean hasLogined = !TextUtils.isEmpty(AppSettings.getLoginUser()); // 用户已登录情况
        return gestureSwitch && hasLocalPwd && hasLogined;
    }

    /**
     * 关闭掉当前的手势锁，调用了最后一个界面的dismissAllowingStateLoss
     */
    public static void dismissCurrent() {
        // The state-loss variant closes the fragment even after the activity has saved its state,
        // where a plain dismiss would throw. Clearing the field makes a second call do nothing.
        if (currentFragment != null) {
            currentFragment.dismissAllowingStateLoss();
            currentFragment = null;
        }
    }

    public static void handleGestureSwitch(final GameWebView webView, final boolean enable) {
        final FragmentActivity activity = (FragmentActivity) webView.getContext();
        // With no saved password, the settings screen is shown and the requested enable value is
        // not used. JS is told whether setting succeeded once settings finish.
        if (!GestureConfig.getInstance().hasPassword()) {
            // 如果没有设置过手势锁，则提示先设置
            ToastUtil.show(activity.getString(R.string.first_setting_gesture));
            // This screen appears only while isGestureEnabled is true; otherwise the toast still
            // shows, but the listener never fires and JS hears nothing.
            showSettingsWithListener(activity, new GestureListener() {
                @Override
                public void onGestureFinished(DialogFragment dialog, GestureViewType viewType, boolean success, int result) {
                    JsCallHelper.notifyGestureSwitch(webView, success);
                }

                @Override
                public void onGestureInputFinish(DialogFragment dialog, String gestureResult, boolean success) {

                }

                @Override
                public void onGestureWrongMaxCount(DialogFragment dialog, GestureViewType viewType) {

                }
            });
            return;
        }
        applyGestureChoice(enable, webView);
    }

    // 手势锁验证，然后确定是否启用手势
    private static void applyGestureChoice(final boolean enable, final GameWebView webView) {
        // The choice is stored and reported only on a successful input. A failed input or reaching
        // the wrong-count limit leaves the flag unchanged and sends nothing to JS.
        showValidationWithListener((FragmentActivity) webView.getContext(), new GestureListener() {
            @Override
            public void onGestureInputFinish(DialogFragment dialog, String gestureResult, boolean success) {
                if (success) {
                    // JS receives the requested value, so enable false reports false even though
                    // validation passed.
                    GestureConfig.getInstance().setLockEnabled(enable);
                    JsCallHelper.notifyGestureSwitch(webView, enable);
                }
            }

            @Override
            public void onGestureFinished(DialogFragment dialog, GestureViewType viewType, boolean success, int result) {

            }

            @Override
            public void onGestureWrongMaxCount(DialogFragment dialog, GestureViewType viewType) {

            }
        });
    }


}
