/*
 * Concrete update dialog with two panels: a notice panel with the change text and buttons, and a
 * progress panel shown once the download starts. Views are bound in onCreateView, and the content
 * depends on forceUpdate and the model held by the base class. Progress arrives through onProgress
 * from the base receiver. The checkbox records the user's choice to skip this version, which
 * UpdateChecker compares before starting an automatic download.
 */
package com.valvonex.autoapdate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.AppSettings;
import app.device.AppInfo;

import com.lansabex.R;
import com.valvonex.autoapdate.utils.ApkInstallUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class UpdateProgressDialog extends AbstractUpdateDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private View notifyView;
    private View updatingView;
    private TextView sizeText;
    private TextView contentText;
    private TextView progressText;
    private CheckBox checkBox;
    private ProgressBar progressBar;
    private ImageView closeImage;
    private Button cancelButton;
    private Button updateButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_progressbar, null);
        // The window background is made transparent so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindViews(root);
        return root;
    }

    private void bindViews(View root) {
        notifyView = root.findViewById(R.id.viewNotifyUpdate);
        updatingView = root.findViewById(R.id.viewUpdateing);
        sizeText = root.findViewById(R.id.tv_size);
        contentText = root.findViewById(R.id.tv_content);
        progressText = root.findViewById(R.id.tv_progress);
        checkBox = root.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(this);
        progressBar = root.findViewById(R.id.progressbar);
        closeImage = root.findViewById(R.id.img_close);
        cancelButton = root.findViewById(R.id.btn_cancel);
        updateButton = root.findViewById(R.id.btn_update);
        // A value of 0 means no custom resource, and the layout's default background is kept.
        if (AppSettings.getUpdateButtonBackground() != 0) {
            updateButton.setBackgroundResource(AppSettings.getUpdateButtonBackground());
        }
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        // Content is filled as soon as the views exist, so show and setModel must already have set
        // forceUpdate and the model.
        updateDialogContent();
    }

    private void updateDialogContent() {
        // The dialog always opens on the notice panel; the progress panel appears only after the
        // update button is pressed.
        notifyView.setVisibility(View.VISIBLE);
        updatingView.setVisibility(View.GONE);
        if (forceUpdate) {
            // If the model or its version is missing, the content text keeps the layout default.
            if (model != null && !TextUtils.isEmpty(model.getVersionNum())) {
                if (!TextUtils.isEmpty(model.getContent())) {
                    contentText.setText(model.getContent());
                } else {
                    // Without server text, a format string is filled with the new version number.
                    contentText.setText(String.format(getContext().getString(R.string.update_force_text), model.getVersionNum()));
                }
            }
            // Forced mode hides cancel and the ignore checkbox, leaving only update and close.
            cancelButton.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        } else {
            if (model != null && !TextUtils.isEmpty(model.getVersionNum())) {
                if (!TextUtils.isEmpty(model.getContent())) {
                    contentText.setText(model.getContent());
                } else {
                    // The normal text also gets the installed version, e.g. new version then
                    // current version, in the order the format string expects.
                    contentText.setText(String.format(getContext().getString(R.string.update_nomal_text), model.getVersionNum(), AppInfo.getVersionName(getContext())));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_cancel) {
            // Cancel only dismisses and does not exit the app. It is hidden in forced mode anyway.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.btn_update) {
            // The panels switch right after the service is requested. If starting fails during a
            // forced update, the base class exits the app.
            startDownload();
            updatingView.setVisibility(View.VISIBLE);
            notifyView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.img_close) {
            // Close cancels downloads and, for a forced update, exits the app.
            cancelDownload();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The ignore flag follows the checkbox. The version is written on every change, including
        // unchecking.
        ApkInstallUtils.setIgnoreUpdate(getContext(), isChecked);
        if (model != null && !TextUtils.isEmpty(model.getVersionNum())) {
            ApkInstallUtils.setIgnoredVersion(getContext(), model.getVersionNum());
        }
    }

    @Override
    public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        String total = AppInfo.formatSize(totalSize);
        String current = AppInfo.formatSize(currentSize);
        String speed = AppInfo.formatSize(networkSpeed);
        sizeText.setText(String.format(getContext().getString(R.string.update_size), total, current));
        progressBar.setMax(100);
        // progress is a fraction that is truncated, not rounded: 0.375 becomes 37 on the 0 to 100
        // bar and the text "37%".
        progressBar.setProgress((int) (progress * 100));
        progressText.setText(((int) (progress * 100)) + "%");
    }
}
