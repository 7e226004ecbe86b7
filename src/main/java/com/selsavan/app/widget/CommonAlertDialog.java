/*
 * Shows an alert as a support DialogFragment with a message, a confirm button, and an optional
 * quit button and close icon. Builder writes the options straight into a new instance before it is
 * shown; onCreateView inflates the layout and initViews applies them. Message, visibility flags
 * and button texts go into the instance-state bundle and come back on recreation, but the confirm
 * listener does not, so after recreation confirming only dismisses.
 */
package com.selsavan.app.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.selsavan.app.R;

public class CommonAlertDialog extends DialogFragment {

    TextView titleView, confirmButton, quitButton, messageView;
    ImageView closeButton;
    View baseLine;
    String message;
    /**
     * Both default to false, so the quit button and close icon stay hidden unless the builder
     * turns them on.
     */
    private boolean closeVisible, quitVisible;
    private String quitText, confirmText;
    private OnConfirmListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle exists only when the fragment is recreated; values come back under the same
        // alert: keys that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            message = savedInstanceState.getString("alert:message");
            closeVisible = savedInstanceState.getBoolean("alert:closeVisible");
            quitVisible = savedInstanceState.getBoolean("alert:quitVisible");
            quitText = savedInstanceState.getString("alert:quitText");
            confirmText = savedInstanceState.getString("alert:confirmText");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("alert:message", message);
        outState.putBoolean("alert:closeVisible", closeVisible);
        outState.putBoolean("alert:quitVisible", quitVisible);
        outState.putString("alert:quitText", quitText);
        outState.putString("alert:confirmText", confirmText);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // No parent is passed, so the root layout params of dialog_alert are not applied; the size
        // is set on the window below instead.
        View view = inflater.inflate(R.layout.dialog_alert, null);
        initViews(view);
        Window window = getDialog().getWindow();
        // The transparent window background lets the layout's own rounded background show through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Fills the screen width and wraps the height to the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return view;
    }

    private void initViews(View view) {
        // Skips all view setup when the fragment is not attached, leaving the view fields null,
        // which setMessage tolerates.
        if (!isAdded()) {
            return;
        }
        baseLine = view.findViewById(R.id.view_base_line);
        titleView = view.findViewById(R.id.tv_dialog_txt);

        confirmButton = view.findViewById(R.id.tv_ok);
        messageView = view.findViewById(R.id.tv_dialog_txt2);
        // An empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener can be null, for example after recreation, in which case confirm
                // only dismisses.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Empty texts keep the layout's default button labels.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        quitButton = view.findViewById(R.id.tv_quit);
        // GONE removes the button from layout entirely when quitVisible is false.
        quitButton.setVisibility(quitVisible ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(quitText)) {
            quitButton.setText(quitText);
        }
        // Quit and the close icon both dismiss without calling the listener.
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * Ignores empty messages; before the view exists only the field is stored and initViews shows
     * it later, afterwards the text view is updated directly.
     */
    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager fragmentManager) {
        // Uses the class name as the fragment tag, so every instance shown this way shares one
        // tag.
        super.show(fragmentManager, this.getClass().getName().toString());
    }


    public interface OnConfirmListener {
        void onConfirm();
    }


    /**
     * Each setter writes into the same instance and returns the builder for chaining; build hands
     * back that instance, so setters called after build still change it.
     */
    public static class Builder {

        CommonAlertDialog dialog;

        public Builder() {
            dialog = new CommonAlertDialog();
        }

        public Builder setCloseVisible(boolean closeVisible) {
            dialog.closeVisible = closeVisible;
            return this;
        }

        public Builder setQuitButton(boolean quitVisible, String text) {
            dialog.quitVisible = quitVisible;
            dialog.quitText = text;
            return this;
        }

        public Builder setConfirmText(String text) {
            dialog.confirmText = text;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setListener(OnConfirmListener listener) {
            dialog.listener = listener;
            return this;
        }

        public CommonAlertDialog build() {
            return dialog;
        }
    }


}
