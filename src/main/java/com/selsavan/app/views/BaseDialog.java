/*
 * Template for bottom-anchored dialog fragments: onCreateDialog builds a titleless Dialog from the
 * subclass's style and layout, pins it to the bottom of the window, then calls initDialog with the
 * finished dialog. Subclasses supply the three abstract methods, and context is kept from onAttach
 * for their use.
 */
package com.selsavan.app.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;

/**
 * Dialog fragment showing getLayoutId() in a Dialog of getDialogStyle(), at the bottom of the
 * screen; subclasses find their views in initDialog.
 */
public abstract class BaseDialog extends DialogFragment {

    protected Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getDialogStyle());
        // The title feature has to be requested before setContentView, or the window rejects the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutId());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        // Runs after setContentView, so the subclass can find its views on the dialog.
        initDialog(dialog);
        return dialog;
    }

    protected void dismissCurrent() {
        dismissAllowingStateLoss();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @StyleRes
    protected abstract int getDialogStyle();

    protected abstract void initDialog(Dialog dialog);
}
