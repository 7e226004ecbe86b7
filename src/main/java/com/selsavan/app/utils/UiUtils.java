/*
 * View helpers: a click-debounce check, opening URLs through ForwardTools, showing or hiding the
 * soft keyboard, and adding, replacing, showing or hiding support fragments. The fragment helpers
 * tag each fragment with its class's simple name and look it up by that tag, so a FragmentManager
 * keeps one instance per class. The delayed keyboard hide is posted through the static handler.
 */
package com.selsavan.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valvonex.hybrid.core.modules.forward.ForwardModel;
import com.valvonex.hybrid.core.modules.forward.ForwardTools;

import app.watcher.ActivityStack;

public class UiUtils {

    private static final int CLICK_INTERVAL_MS = 500;

    private static long lastClickTime;

    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that first
     * initializes this class.
     */
    private static Handler handler = new Handler();

    public static boolean isFastClick() {
        long timestamp = System.currentTimeMillis();
        // The time is updated on every call, even a fast one, so steady taps 400 ms apart keep
        // returning true. Calls at t, t+400 and t+1000 ms give false (long after the last click),
        // true, then false (600 ms gap).
        boolean dirty = (timestamp - lastClickTime) <= CLICK_INTERVAL_MS;
        lastClickTime = timestamp;
        return dirty;
    }

    public static void openInsideWindow(String url, String title, int showMenu) {
        ForwardModel forwardModel = new ForwardModel();
        forwardModel.setUrl(url);
        forwardModel.setNewView(true);
        forwardModel.setMenu(showMenu);
        // An empty title leaves the model's title unset.
        if (!TextUtils.isEmpty(title)) {
            forwardModel.setTitle(title);
        }

        ForwardTools.inside(null, forwardModel);
    }

    public static void openOutsideWindow(String url, String title, int showMenu) {
        ForwardModel forwardModel = new ForwardModel();
        forwardModel.setUrl(url);
        forwardModel.setNewView(true);
        forwardModel.setMenu(showMenu);
        if (!TextUtils.isEmpty(title)) {
            forwardModel.setTitle(title);
        }

        // The same model is built as in openInsideWindow; only the ForwardTools method differs.
        ForwardTools.outside(null, forwardModel);
    }

    public static void hideKeyboardDelayed(Context context) {
        // The activity is looked up when the runnable runs, 100 ms later, not when this is called.
        handler.postDelayed(() -> hideKeyboard(context), 100);
    }

    private static void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A non-Activity context falls back to ActivityStack's top activity. With no activity,
            // or no decor view yet, nothing happens, and any exception is swallowed.
            Activity act = context instanceof Activity ? (Activity) context : ActivityStack.getTopActivity();
            if (act == null) {
                return;
            }
            View v = act.getWindow().peekDecorView();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void showKeyboard(EditText et) {

        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    public static void showFragment(FragmentActivity activity, Fragment fragment, boolean addToBackStack, @IdRes int containerViewId) {

        if (fragment == null) {
            return;
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // If a fragment with this class's tag already exists, that one is shown instead, so the
        // passed instance and addToBackStack are ignored.
        if (manager.findFragmentByTag(fragment.getClass().getSimpleName()) != null) {
            transaction.show(manager.findFragmentByTag(fragment.getClass().getSimpleName()))
                    .commit();
            return;
        }
        transaction.add(containerViewId, fragment, fragment.getClass().getSimpleName());

        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }

        transaction.commit();
    }

    public static void replaceFragment(FragmentActivity activity, Fragment fragment, boolean addToBackStack, @IdRes int containerViewId) {

        if (fragment == null) {
            return;
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if (manager.findFragmentByTag(fragment.getClass().getSimpleName()) != null) {
            transaction.show(manager.findFragmentByTag(fragment.getClass().getSimpleName()))
                    .commit();
            return;
        }
        // replace removes the fragments now in the container before adding this one.
        transaction.replace(containerViewId, fragment, fragment.getClass().getSimpleName());

        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }

        transaction.commit();
    }

    public static void showHiddenFragment(FragmentActivity activity, Fragment fragment) {

        // Acts only on a hidden fragment that is already added; otherwise the begun transaction is
        // never committed.
        if (fragment == null || !fragment.isHidden()) {
            return;
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
            transaction.commit();
        }
    }

    public static void hideFragment(FragmentActivity activity, Fragment fragment) {

        // Mirrors showHiddenFragment: only a visible, added fragment is hidden.
        if (fragment == null || fragment.isHidden()) {
            return;
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment.isAdded()) {
            transaction.hide(fragment);
            transaction.commit();
        }
    }
}
