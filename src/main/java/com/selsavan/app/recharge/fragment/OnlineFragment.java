/*
 * Runs the single online-banking recharge tab. initView loads the active model once; if there is
 * none, it shows a network-error toast and closes the activity. Otherwise it filters the preset
 * amounts by the model's range, attaches a hint and a range watcher, hides the payment-method row
 * and calls setupBankList, which shows a bank picker only when the model lists banks.
 * submitPayment validates the amount, requires a bank whenever banks are offered, and calls
 * payWithExtendField with the chosen bank code.
 */
package com.selsavan.app.recharge.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import toast.ToastUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.recharge.model.BankModel;
import com.selsavan.app.recharge.model.PaymentShutDownModel;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.recharge.utils.AmountRangeWatcher;
import com.selsavan.app.recharge.utils.RechargePaymentManager;
import com.selsavan.app.views.BottomSheetSelectDialog;

import app.databinding2.RechargeCommonBinding;

import app.ui.recharge.RechargePriceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class OnlineFragment extends BaseFragment<RechargeCommonBinding> implements View.OnClickListener, RechargePriceAdapter.PriceSelectListener {

    private RechargePriceAdapter adapter;
    private BottomSheetSelectDialog bankDialog;

    /**
     * Loaded once in initView and never reassigned, so it is non-null whenever initView got past
     * its early return.
     */
    private PaymentShutDownModel paymentModel;
    /**
     * Null until the user picks a bank; no bank is preselected.
     */
    private BankModel selectedBank;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_common;
    }

    @Override
    protected void initView() {

        // With no model, the activity is finished and the method returns before any view or
        // listener is set up.
        paymentModel = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.Online);
        if (paymentModel == null) {
            ToastUtil.show(getString(R.string.net_error));
            getActivity().finish();
            return;
        }

        binding.rvAmounts.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new RechargePriceAdapter(getActivity());
        binding.rvAmounts.setAdapter(adapter);
        List<String> amounts = new ArrayList<>();
        amounts.add("100");
        amounts.add("1000");
        amounts.add("5000");
        amounts.add("10000");
        amounts.add("20000");
        // Presets are filtered right away because the range is already known and never changes in
        // this tab.
        adapter.setPrices(RechargePaymentManager.getInstance().filterPrices(amounts, paymentModel.getMinAmount(), paymentModel.getMaxAmount()));

        // A negative minimum attaches no hint and no watcher, so the input is checked only by
        // validateAmount on submit.
        if (Float.compare(paymentModel.getMinAmount(), 0) >= 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("最少" + ((long) paymentModel.getMinAmount()));
            if (Float.compare(paymentModel.getMaxAmount(), paymentModel.getMinAmount()) > 0) {
                builder.append(", 最多" + ((long) paymentModel.getMaxAmount()));
            }
            binding.etAmount.setHint(builder.toString());
            // The watcher is not stored because the model stays fixed here, so it never needs
            // replacing.
            binding.etAmount.addTextChangedListener(new AmountRangeWatcher(binding.etAmount, paymentModel.getMinAmount(), paymentModel.getMaxAmount()));
        }
        binding.rlPaymethod.setVisibility(View.GONE);

        setupBankList();

        adapter.setPriceListener(this);

        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPriceSelected(int index, String price) {
        binding.etAmount.setText(price);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_bankcard:
                // bankDialog is null when the model has no banks, and the bank row is hidden in
                // that case anyway.
                if (bankDialog != null) {
                    bankDialog.show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            case R.id.tv_submit:
                submitPayment();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void setupBankList() {
        // An empty bank list hides the row and leaves bankDialog null.
        if (paymentModel == null || paymentModel.bankList.size() == 0) {
            //banklist为空，不显示
            binding.rlBankcard.setVisibility(View.GONE);
            return;
        }

        binding.rlBankcard.setVisibility(View.VISIBLE);
        binding.tvBankcard.setOnClickListener(this);

        List<BottomSheetSelectDialog.BottomModel> models = new ArrayList<>();
        for (BankModel model : paymentModel.bankList) {
            // Items are built in bankList order, with the bank code as value and the bank name as
            // text. The dialog index therefore maps straight back to bankList.
            models.add(new BottomSheetSelectDialog.BottomModel(model.bankCode, model.bankName));
        }
        bankDialog = new BottomSheetSelectDialog();
        bankDialog.setItems(models);
        bankDialog.setOnSelectListener(new BottomSheetSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int index, BottomSheetSelectDialog.BottomModel model) {
                // Uses the dialog index directly on bankList, which depends on the same ordering
                // used when the items were built.
                selectedBank = paymentModel.bankList.get(index);
                binding.tvBankcard.setText(model.text);
            }
        });
    }

    private void submitPayment() {
        String amount = binding.etAmount.getText().toString().trim();

        boolean isAmountVaild = RechargePaymentManager.getInstance().validateAmount(getActivity(), paymentModel, amount);
        if (!isAmountVaild) return;

        Map<String, String> params = new HashMap<>();
        // The amount is validated before the bank check, so amount errors are reported first. A
        // bank is required only when the model offers banks.
        if (paymentModel.bankList != null && paymentModel.bankList.size() > 0 && selectedBank == null) {
            ToastUtil.show(getString(R.string.select_pay_bank_please));
            return;
        }

        params.put("amount", amount + "");
        params.put("type", "1");
        params.put("payId", paymentModel.payId);
        params.put("extend_field", selectedBank == null ? "" : ("bankCode=" + selectedBank.bankCode));
        params.put("terminal", "MOBILE");
        // With a bank whose code is ABC this is "bankCode=ABC"; with no bank chosen it is empty.
        String extend_field = selectedBank == null ? "" : ("bankCode=" + selectedBank.bankCode);

        // Sends the fixed type code "1" with the Online tab type.
        RechargePaymentManager.getInstance().payWithExtendField(this, amount, paymentModel.payId, "1", extend_field, RechargeTabType.Online);
    }
}
