/*
 * Hooks that a gesture dialog calls on its host. The dialog asks the host for detail views and
 * header setup and reports when a view is shown. It also reports each pass or failure along with
 * the try count. Two boolean hooks ask whether back is intercepted and whether a view type may be
 * shown.
 */
package com.valvonex.hybrid.gesture.config;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;


public interface GestureCallback {

    View createDetailView(DialogFragment dialog, GestureDetailViewType type);

    void setupHeader(DialogFragment dialog, ImmersionBar immersionBar, GestureViewType viewType,
                     Toolbar mToolbar, TextView textView, TextView bottomText,View toolbarLayout);

    void onViewShown(DialogFragment dialog, GestureViewType type);

    void onStatusChanged(DialogFragment dialog, GestureViewType type, boolean isPassedThis, int tryCount);

    boolean interceptBack(DialogFragment dialog,GestureViewType type);

    boolean canShow(DialogFragment dialog, GestureViewType gestureViewType);
}
