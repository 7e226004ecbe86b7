/*
 * Shows a non-cancelable dialog for resubmitting a failed deposit, where the user may correct the
 * depositor name, the amount, or both. showDialog stores the order details and which fields are
 * editable, and onCreateView reads them to fill the labels and reveal the edit rows. On submit the
 * name and amount are checked and posted to the createBillAgain endpoint; on success the same bill
 * number goes to cancelOrder, whose callbacks close the dialog whether or not the cancel succeeds.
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.selsavan.app.R;
import com.selsavan.app.recharge.utils.NameInputFilter;

import app.callback.NetCallback;
import app.databinding2.DialogDepositFailedBinding;
import toast.ToastUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DepositFailedDialog extends DialogFragment {

    DialogDepositFailedBinding binding;

    private String name, amount, time;
    private String billNo;
    /**
     * Both false by default, so the name and amount rows stay hidden and submit uses the values
     * passed to showDialog.
     */
    private boolean nameEditable = false, amountEditable = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_deposit_failed, container, false);
        binding.tvAmount.setText(String.format(Locale.getDefault(), "充值金额：%s", amount));
        binding.tvDate.setText(String.format(Locale.getDefault(), "充值时间：%s", time));
        binding.ivClose.setOnClickListener(v -> onCancelClick(v));
        binding.tvSubmit.setOnClickListener(v -> onSubmitClick(v));
        // Applies NameInputFilter together with a 50-character cap to the editable name.
        binding.etName.setFilters(new InputFilter[]{new NameInputFilter(null), new InputFilter.LengthFilter(50)});
        // Mirrors the typed amount into the amount label while the user edits.
        binding.etAmount.addTextChangedListener(amountWatcher);
        if (nameEditable) {
            binding.lltName.setVisibility(View.VISIBLE);
            binding.errorTvName.setText(String.format(Locale.getDefault(), "错误姓名：%s", name));
        }
        if (amountEditable) {
            binding.lltAmount.setVisibility(View.VISIBLE);
            binding.errorTvAmount.setText(String.format(Locale.getDefault(), "错误金额：%s", amount));
        }
        // Back presses and outside taps do not close it; only the close icon or the network
        // callbacks dismiss it.
        setCancelable(false);
        return binding.getRoot();
    }

    private void onCancelClick(View view) {
        DepositFailedDialog.this.dismissAllowingStateLoss();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        assert window != null;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    public void submit() {
        // When editing is off the stored name is used as is and still validated, e.g. a stored
        // one-character name is rejected by the length check before any request.
        String mName = nameEditable ? binding.etName.getText().toString().trim() : name;
        if (TextUtils.isEmpty(mName)) {
            ToastUtil.showWarning(getString(R.string.input_chinese_name));
            return;
        }
        // Names need at least two characters after trimming.
        if (mName.length() < 2) {
            ToastUtil.showWarning(getString(R.string.depositor_name_short));
            return;
        }
        // Only emptiness is checked for the amount.
        String mAmount = amountEditable ? binding.etAmount.getText().toString().trim() : amount;
        if (TextUtils.isEmpty(mAmount)) {
            ToastUtil.showWarning(getString(R.string.depositor_is_empty));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("billno", billNo);
        map.put("depositor", mName);
        map.put("amount", mAmount);

        // No loading indicator is shown; results arrive through the NetCallback methods.
        HttpClient.with(getActivity())
                .setLoading(false)
                .post("A05/payment/createBillAgain", map, new NetCallback<Object>() {
                    @Override
                    public void handleData(Object data) {
                        ToastUtil.showSuccess("提交成功");
                        // The dialog only closes in cancelOrder's callbacks, so it stays open when
                        // createBillAgain fails and just shows the error toast.
                        cancelOrder(billNo);
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        ToastUtil.showError(e.message);
                    }
                });
    }

    private void cancelOrder(String billno) {
        Map<String, String> map = new HashMap<>();
        map.put("billno", billno);
        // Sends an empty remark with the cancel request.
        map.put("remark", "");

        HttpClient.with(getActivity())
                .setLoading(false)
                .post("A05/payment/cancelOrder", map, new NetCallback<Object>() {
                    @Override
                    public void handleData(Object data) {
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        // Closes the dialog on failure as well as on success.
                        dismissAllowingStateLoss();
                    }
                });
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the trimmed field text rather than s and formats it with the same prefix that
            // onCreateView uses.
            binding.tvAmount.setText(String.format(Locale.getDefault(), "充值金额：%s", binding.etAmount.getText().toString().trim()));
        }
    };

    /**
     * Fields are set before show because onCreateView reads them; if the dialog is already added,
     * the new values are stored but the visible labels are not refreshed.
     */
    public void showDialog(FragmentManager fragmentManager,
                           boolean nameEditable, boolean amountEditable, String orderNo, String name, String amount, String date) {

        this.nameEditable = nameEditable;
        this.amountEditable = amountEditable;
        this.name = name;
        this.amount = amount;
        this.time = date;
        this.billNo = orderNo;
        if (!isAdded()) {
            show(fragmentManager, "DepositFailedDialog");
        }

    }

}
