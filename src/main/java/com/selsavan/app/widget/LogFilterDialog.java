/*
 * Shows a bottom-anchored filter dialog where the user picks one log type and one day span.
 * showFilter stores the starting values and shows the dialog, and onCreateView tags the buttons
 * and marks that starting choice. Button clicks then change the current choice, reset goes back to
 * the starting values, and submit passes the choice to the listener and dismisses. Only the
 * starting values are saved across recreation. Two static helpers turn a type into its code and
 * join the ids of checked models.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.databinding2.DialogLogFilterBinding;
import app.listener.LogFilterCallback;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.selsavan.app.models.SwitchLogModel;
import com.selsavan.app.utils.ViewUtils;

import java.util.List;

/**
 * 日志筛选 dialog
 * dialog_log_filter.xml
 */
@NBSInstrumented
public class LogFilterDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These strings are set as tags on the type buttons and passed unchanged to the callback;
     * typeToCode maps each one to a code below.
     */
    public static final String PAYMENT_TYPE = "payment";
    public static final String WITHDRAW_TYPE = "withdraw";
    public static final String XM_TYPE = "xm";
    public static final String PROMOTION_TYPE = "promotion";

    /**
     * Returned by typeToCode, for example "payment" gives "02" and "xm" gives "04".
     */
    public static final String PAYMENT_CODE = "02";
    public static final String WITHDRAW_CODE = "01";
    public static final String XM_CODE = "04";
    public static final String PROMOTION_CODE = "03";

    /**
     * Day counts are set as tags on the day buttons, and selectDays matches on these exact values.
     */
    public static final int DAYS_3 = 3;
    public static final int DAYS_7 = 7;
    public static final int DAYS_30 = 30;

    /**
     * Set in onCreateView; selectType and selectDays write to it, so they can only run once the
     * view exists.
     */
    DialogLogFilterBinding binding;

    private LogFilterCallback listener;

    /**
     * The initial pair is what reset returns to and the only state written to the bundle; the
     * selected pair is what submit reports.
     */
    private String initialType;
    private String selectedType;
    private int initialDays;
    private int selectedDays;

    /**
     * Call this instead of show so the initial values are set before onCreateView reads them.
     */
    public void showFilter(FragmentManager fragmentManager, String selectedType, int selectedDays) {
        this.initialType = selectedType;
        this.selectedType = selectedType;
        this.initialDays = selectedDays;
        this.selectedDays = selectedDays;

        show(fragmentManager, "LogFilterDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_log_filter, container, false);

        // All ten views share this fragment as listener and are told apart by id in onClick.
        ViewUtils.setClickListeners(this,
                binding.ivClose,
                binding.tvReset,
                binding.tvSubmit,
                binding.btnPayment,
                binding.btnWithdraw,
                binding.btnXm,
                binding.btnPromotion,
                binding.btnDay3,
                binding.btnDay7,
                binding.btnDay30
        );

        // Tags let onClick read the choice from the clicked view; type buttons hold a String and
        // day buttons an autoboxed Integer, matching the casts in onClick.
        binding.btnPayment.setTag(PAYMENT_TYPE);
        binding.btnWithdraw.setTag(WITHDRAW_TYPE);
        binding.btnXm.setTag(XM_TYPE);
        binding.btnPromotion.setTag(PROMOTION_TYPE);
        binding.btnDay3.setTag(DAYS_3);
        binding.btnDay7.setTag(DAYS_7);
        binding.btnDay30.setTag(DAYS_30);

        // A recreated fragment has fresh fields, so the initial values come back from the bundle;
        // the selected values are not saved, so a choice made before recreation is replaced by the
        // initial one.
        if (savedInstanceState != null) {
            initialType = savedInstanceState.getString("initialType");
            initialDays = savedInstanceState.getInt("initialDays");
        }

        // Marks the buttons from the values given to showFilter, or restored above. A null
        // initialType (shown without showFilter) throws here, because switch on a null String
        // throws NullPointerException.
        selectType(initialType);
        selectDays(initialDays);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A transparent window background lets the layout's own shape show; the dialog sits at the
        // bottom, full width, with height wrapping its content.
        final Window window = getDialog().getWindow();
        assert window != null;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreateView.
        outState.putString("initialType", initialType);
        outState.putInt("initialDays", initialDays);
    }

    @Override
    public void onClick(View v) {
        // The switch never returns early, so the matching exit call below is reached on every
        // click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_reset:
                reset();
                break;

            case R.id.tv_submit:
                submit();
                break;

            case R.id.btn_payment:
            case R.id.btn_withdraw:
            case R.id.btn_xm:
            case R.id.btn_promotion:
                // The cast matches the String tags set in onCreateView.
                selectType((String) v.getTag());
                break;

            case R.id.btn_day_3:
            case R.id.btn_day_7:
            case R.id.btn_day_30:
                // Unboxes the Integer tag set in onCreateView.
                selectDays((int)v.getTag());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Clears all four buttons, then selects the one matching type; an unknown string leaves none
     * selected but is still stored as selectedType.
     */
    private void selectType(String type) {
        binding.btnPayment.setSelected(false);
        binding.btnWithdraw.setSelected(false);
        binding.btnXm.setSelected(false);
        binding.btnPromotion.setSelected(false);

        switch (type) {
            case PAYMENT_TYPE:
                binding.btnPayment.setSelected(true);
                break;
            case WITHDRAW_TYPE:
                binding.btnWithdraw.setSelected(true);
                break;
            case XM_TYPE:
                binding.btnXm.setSelected(true);
                break;
            case PROMOTION_TYPE:
                binding.btnPromotion.setSelected(true);
                break;
        }

        selectedType = type;
    }

    /**
     * Same pattern for days: 7 selects btnDay7 only, while a value such as 14 selects nothing but
     * is still stored.
     */
    private void selectDays(int days) {
        binding.btnDay3.setSelected(false);
        binding.btnDay7.setSelected(false);
        binding.btnDay30.setSelected(false);

        switch (days) {
            case DAYS_3:
                binding.btnDay3.setSelected(true);
                break;
            case DAYS_7:
                binding.btnDay7.setSelected(true);
                break;
            case DAYS_30:
                binding.btnDay30.setSelected(true);
                break;
        }

        selectedDays = days;
    }

    /**
     * Goes back to the values from showFilter or the bundle, not to an empty selection.
     */
    private void reset() {
        selectType(initialType);
        selectDays(initialDays);
    }

    /**
     * The dialog closes even with no listener set, in which case the choice is not reported.
     */
    private void submit() {
        if (listener != null) {
            listener.onLogFilterDone(selectedType, selectedDays);
        }
        dismiss();
    }

    public void setListener(LogFilterCallback callback) {
        this.listener = callback;
    }

    /**
     * Any string outside the four types yields an empty string.
     */
    public static String typeToCode(String type) {
        switch (type) {
            case LogFilterDialog.PAYMENT_TYPE:
                return LogFilterDialog.PAYMENT_CODE;
            case LogFilterDialog.WITHDRAW_TYPE:
                return LogFilterDialog.WITHDRAW_CODE;
            case LogFilterDialog.XM_TYPE:
                return LogFilterDialog.XM_CODE;
            case LogFilterDialog.PROMOTION_TYPE:
                return LogFilterDialog.PROMOTION_CODE;

            default:
                return "";
        }
    }

    /**
     * 遍历model
     * getChecked是true，在id字符串相加
     */
    public static String joinSelectedTypes(List<SwitchLogModel> types) {
        // Each checked model adds its id and a comma; ids 1 and 3 checked out of 1, 2, 3 build
        // "1,3,".
        StringBuilder builder = new StringBuilder();
        for (SwitchLogModel model : types) {
            if (model.getChecked()) {
                builder.append(model.getId()).append(",");
            }
        }

        // Drops the trailing comma, so "1,3," becomes "1,3"; an empty list or none checked gives
        // "".
        return builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1);
    }

}
