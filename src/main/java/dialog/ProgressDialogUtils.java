/*
 * Tracks at most one LoadingDialog and the context that opened it in static fields. show keeps a
 * dialog already showing for the same context; otherwise it dismisses the old one before creating
 * a new one. dismiss clears both fields.
 */
package dialog;

import android.app.Activity;
import android.content.Context;

import com.selsavan.app.widget.LoadingDialog;

/**
 * One shared loading dialog (LoadingDialog) for the whole app: show opens it, dismiss closes it.
 */
public class ProgressDialogUtils {

    private static LoadingDialog dialog;
    private static Context owner;

    /**
     * Shows the loading dialog; one already showing for the same context is kept.
     */
    public static void show(Context context) {
        if (context == null) {
            return;
        }
        // Identity comparison: only the same context instance reuses the dialog.
        if (dialog != null && dialog.isShowing() && owner == context) {
            return;
        }
        // A dialog for another context, or one no longer showing, is closed and replaced.
        dismiss();
        owner = context;
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    /**
     * HttpClient.setLoading: true shows the dialog on the activity, false hides it.
     */
    public static void show(Activity activity, boolean show) {
        if (show) {
            show(activity);
        } else {
            dismiss();
        }
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Both fields are cleared even when no dialog existed, so the next show always starts
        // fresh.
        dialog = null;
        owner = null;
    }
}
