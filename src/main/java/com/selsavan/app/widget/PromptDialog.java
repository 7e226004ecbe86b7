/*
 * Shows a prompt that cannot be dismissed by back or outside touch, with a content text, a confirm
 * button, a cancel button and a close icon. Callers chain setters to give texts and listeners
 * before showing, and onCreateView applies only those that are non-null, leaving layout defaults
 * otherwise. Without a custom listener, confirm opens live chat and cancel dismisses; close always
 * dismisses. showIfNotAdded shows the dialog only when this instance is not already added.
 */
package com.selsavan.app.widget;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.databinding2.DialogPromptBinding;

import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.valvonex.live800.LiveChatHelper;
import com.selsavan.app.R;
import com.selsavan.app.helper.UserHelper;

public class PromptDialog extends DialogFragment {
    DialogPromptBinding binding;

    /**
     * Null means keep the default; the setters must run before onCreateView, and none of these
     * fields is written to a bundle, so a recreated fragment falls back to the defaults.
     */
    private View.OnClickListener confirmClickListener = null;
    private View.OnClickListener cancelClickListener = null;

    private String confirmText = null;
    private String cancelText = null;
    private String contentText = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_prompt, container, false);

        if (confirmText != null) {
            binding.tvService.setText(confirmText);
        }

        if (cancelText != null) {
            binding.tvCancel.setText(cancelText);
        }

        if (contentText != null) {
            binding.tvText.setText(contentText);
        }

        // A custom listener replaces the default, so the dialog stays open unless that listener
        // dismisses it.
        if (confirmClickListener != null) {
            binding.tvService.setOnClickListener(confirmClickListener);
        } else {
            binding.tvService.setOnClickListener(this::startLiveChat);
        }

        if (cancelClickListener != null) {
            binding.tvCancel.setOnClickListener(cancelClickListener);
        } else {
            binding.tvCancel.setOnClickListener(this::onCancelClicked);
        }
        binding.ivClose.setOnClickListener(this::onCloseClicked);

        // With cancelable off, only the buttons and close icon can close the dialog.
        setCancelable(false);

        return binding.getRoot();
    }

    /**
     * Logged-in users are sent with their id and a name such as "会员li,5星级" for name "li" and level
     * "5"; guests are sent an empty user info.
     */
    private void startLiveChat(View view) {
        LIVUserInfo userInfo = new LIVUserInfo();
        if (UserHelper.INSTANT.isLoggedIn()) {
            userInfo.setUserId(UserHelper.INSTANT.getUserId());
            userInfo.setName("会员" + UserHelper.INSTANT.getUserName() + "," + UserHelper.INSTANT.getUserLevel()+"星级");
        }
        LiveChatHelper.startLiveChat(getActivity(), userInfo, "", "");
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View view) {
        // dismissAllowingStateLoss still works after the host has saved its state.
        dismissAllowingStateLoss();
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Transparent background so only the layout's own shape is visible.
        final Window window = getDialog().getWindow();
        assert window != null;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Each setter returns this, allowing new
     * PromptDialog().setContentText(text).showIfNotAdded(fm).
     */
    public PromptDialog setConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
        return this;
    }

    public PromptDialog setCancelClickListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
        return this;
    }

    public PromptDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public PromptDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PromptDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    /**
     * The isAdded check stops a second show of this same instance only; separate instances are not
     * checked.
     */
    public void showIfNotAdded(FragmentManager fm) {
        if (!this.isAdded()) {
            this.show(fm, "PromptDialog");
        }
    }

}
