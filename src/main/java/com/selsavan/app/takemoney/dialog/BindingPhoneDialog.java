/*
 * Dialog fragment that confirms the user's phone with an SMS code. The caller sets the phone and
 * the listener before showing it, and onCreateView puts the phone as given into the label and
 * wires send, submit and close. sendVerifyCode disables the send button; success starts a
 * 60-second countdown that re-enables it, and an error re-enables it at once. checkVerifyCode
 * posts the typed code with the same phone params and, only on a match, calls the listener and
 * dismisses. Back and outside taps do nothing, so only the close icon or a matched code closes it.
 */
package com.selsavan.app.takemoney.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.api2.VerifyCodeApi;
import app.callback.NetCallback;

import toast.ToastUtil;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.models.CommonValModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Verifies the user's phone: shows the (masked) phone, sends a verify code (public/verify/send),
 * checks the typed code (public/verify/check) and tells the listener when it matched.
 */
public class BindingPhoneDialog extends DialogFragment {

    public interface OnBindingListener {
        void onBindingSuccess();
    }

    /**
     * Optional: when it is null, a matched code just closes the dialog.
     */
    private OnBindingListener listener;
    /**
     * Must be set before the view is created, because onCreateView copies it into the label only
     * once. It may hold a masked value containing '*'.
     */
    private String phone;
    private EditText editVerify;
    private TextView tvSendVerify;
    /**
     * Holds the running resend countdown so that onDestroyView can cancel it before its ticks
     * reach views that are gone.
     */
    private CountDownTimer countDownTimer;

    public static BindingPhoneDialog newInstance() {
        return new BindingPhoneDialog();
    }

    public void setListener(OnBindingListener listener) {
        this.listener = listener;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_binding_phone, container, false);
        ((TextView) view.findViewById(R.id.tv_phone)).setText(phone);
        editVerify = view.findViewById(R.id.edit_verify);
        tvSendVerify = view.findViewById(R.id.tv_send_verify);
        tvSendVerify.setOnClickListener(v -> sendVerifyCode());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> checkVerifyCode());
        // dismissAllowingStateLoss lets the close work even after the host has saved its state.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        setCancelable(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A masked phone is not sent: the server then uses the logged-in user's phone.
     */
    private Map<String, String> phoneParams() {
        Map<String, String> params = new HashMap<>();
        // A null or empty phone is also left out, so the request then carries no phone field at
        // all.
        if (!TextUtils.isEmpty(phone) && !phone.contains("*")) {
            params.put("phone", phone);
        }
        return params;
    }

    private void sendVerifyCode() {
        // Disabled before the request so repeated taps cannot send several codes. Only the error
        // handler or the end of the countdown enables it again.
        tvSendVerify.setEnabled(false);
        HttpClient.with(getActivity()).post("public/verify/send", phoneParams(), new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                // The response can arrive after the dialog is gone. isAdded guards getString and
                // the countdown, which both need an attached fragment.
                if (!isAdded()) {
                    return;
                }
                ToastUtil.showSuccess(getString(R.string.binding_phone_code_sent));
                startCountdown();
            }

            @Override
            public void handleError(NetException e) {
                super.handleError(e);
                tvSendVerify.setEnabled(true);
            }
        });
    }

    // 60 秒内不能重发
    private void startCountdown() {
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so at 59,400 ms left the label shows 59;
                // the first tick comes right at start with about 60.
                tvSendVerify.setText(getString(R.string.binding_phone_countdown, (int) (millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label returns to its normal text and a new code can
                // be requested.
                tvSendVerify.setText(R.string.get_verify_code);
                tvSendVerify.setEnabled(true);
            }
        }.start();
    }

    private void checkVerifyCode() {
        String code = editVerify.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showWarning(getString(R.string.hint_verify_code));
            return;
        }
        // A fresh map from phoneParams, so the check follows the same phone rule as the send
        // request, with the code added.
        Map<String, String> params = phoneParams();
        params.put("code", code);
        VerifyCodeApi.checkVerifyCode(getActivity(), params, new VerifyCodeApi.VerifyCodeCallback() {
            @Override
            public void onSuccess(String ret) {
                if (listener != null) {
                    listener.onBindingSuccess();
                }
                // The listener runs first, then the dialog closes. On an error nothing happens and
                // the dialog stays open so the code can be typed again.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(NetException error) {
            }
        });
    }
}
