/*
 * Shows a non-cancelable promotional dialog with two buttons, each of which dismisses it and
 * records a flag in EventElevenHelper for the current user, date and time window. The go button
 * opens the event page outside the app and turns off the event-dialog flag. The close button calls
 * the optional OnCloseListener and turns off the can-show flag, so callers can read those flags
 * before showing the dialog again.
 */
package com.selsavan.app.event;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.in.net.domain.DomainUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.selsavan.app.utils.AppUtils;
import com.selsavan.app.utils.UiUtils;
import com.valvonex.hybrid.core.call.BridgeCalls;

import app.databinding2.DialogEventElevenBinding;

@NBSInstrumented
public class EventElevenDialog extends DialogFragment implements View.OnClickListener {

    DialogEventElevenBinding binding;

    /**
     * Optional and may be null; closing then only records the flag and dismisses.
     */
    private OnCloseListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_event_eleven,
                container, false);
        binding.goEventPage.setOnClickListener(this);
        binding.closePop.setOnClickListener(this);
        binding.tvText.setText("迎新春抢红包 等你来摇");
        // Back presses and outside touches cannot dismiss the dialog, so one of the two buttons
        // has to be used.
        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UiUtils.hideKeyboardDelayed(getActivity());
        switch (v.getId()) {
            case R.id.go_event_page:
                // The close listener is not called on this branch; the URL is the current domain
                // joined with the event page name.
                String eventUrl = AppUtils.joinUrl(DomainUtils.getDomain(), "drawRedEnvelope.htm");
                BridgeCalls.openOutside(eventUrl, "", 0);
                EventElevenHelper.setEventDialogAllowed(getContext(), false);
                dismiss();
                break;
            case R.id.close_pop:
                if (listener != null)
                    listener.onClose();
                EventElevenHelper.setCanShowDialog(getContext(), false);
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

}
