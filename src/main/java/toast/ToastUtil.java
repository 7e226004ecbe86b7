/*
 * Every public show method ends in toast, and those methods differ only in name. showDebugToast
 * also requires AppContext.isDebug(). toast builds a short toast with the application context, so
 * callers need no activity.
 */
package toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import core.AppContext;

/**
 * Short toasts with the application context, shown on the main thread whatever thread calls.
 */
public class ToastUtil {

    public static void show(String message) {
        toast(message);
    }

    public static void showToast(String message) {
        toast(message);
    }

    public static void showMessage(String message) {
        toast(message);
    }

    public static void showInfo(String message) {
        toast(message);
    }

    public static void showSuccess(String message) {
        toast(message);
    }

    public static void showWarning(String message) {
        toast(message);
    }

    public static void showError(String message) {
        toast(message);
    }

    /**
     * Shown only in a debuggable build.
     */
    public static void showDebugToast(String message) {
        if (AppContext.isDebug()) {
            toast(message);
        }
    }

    private static void toast(final String message) {
        // Loopers are compared, not threads. A worker thread without a looper gets null here and
        // so takes the posting path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            // Posting means the toast is created and shown on the main thread later, after this
            // call has already returned to the caller.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
