/*
 * Runs the single quick-pay recharge tab. initView loads the active model once and closes the
 * activity with a network-error toast if there is none. Otherwise it hides the payment-method row,
 * filters the preset amounts by the model's range and attaches the hint and range watcher. A
 * submit click validates the typed amount and then calls requestOnlinePay with this tab's type
 * code.
 */
package com.selsavan.app.recharge.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import toast.ToastUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.recharge.model.PaymentShutDownModel;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.recharge.utils.AmountRangeWatcher;
import com.selsavan.app.recharge.utils.RechargePaymentManager;

import app.databinding2.RechargeCommonBinding;

import app.ui.recharge.RechargePriceAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class QuikPayFragment extends BaseFragment<RechargeCommonBinding> implements View.OnClickListener, RechargePriceAdapter.PriceSelectListener {

    private RechargePriceAdapter adapter;

    private PaymentShutDownModel paymentModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_common;
    }

    @Override
    protected void initView() {
        // Without an active model the activity is finished, and the return skips all setup, so no
        // click listeners are attached.
        paymentModel = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.QuikPay);
        if (paymentModel == null) {
            ToastUtil.show(getString(R.string.net_error));
            getActivity().finish();
            return;
        }
        // Only one channel exists here, so the method picker row is hidden.
        binding.rlPaymethod.setVisibility(View.GONE);
        binding.rvAmounts.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new RechargePriceAdapter(getActivity());
        binding.rvAmounts.setAdapter(adapter);
        List<String> amounts = new ArrayList<>();
        amounts.add("100");
        amounts.add("1000");
        amounts.add("2000");
        amounts.add("3000");
        amounts.add("5000");
        // Presets are filtered once, since the model and its range never change in this tab.
        adapter.setPrices(RechargePaymentManager.getInstance().filterPrices(amounts, paymentModel.getMinAmount(), paymentModel.getMaxAmount()));

        // A negative minimum leaves the field with no hint and no watcher; only validateAmount
        // checks the input then.
        if (Float.compare(paymentModel.getMinAmount(), 0) >= 0) {
            StringBuilder builder = new StringBuilder();
            // The cast to long drops fractions. For example, min 100.0 and max 2000.0 give "最少100,
            // 最多2000".
            builder.append("最少" + ((long) paymentModel.getMinAmount()));
            if (Float.compare(paymentModel.getMaxAmount(), paymentModel.getMinAmount()) > 0) {
                builder.append(", 最多" + ((long) paymentModel.getMaxAmount()));
            }
            binding.etAmount.setHint(builder.toString());
            // Not kept in a field because the range is fixed for the fragment's lifetime.
            binding.etAmount.addTextChangedListener(new AmountRangeWatcher(binding.etAmount, paymentModel.getMinAmount(), paymentModel.getMaxAmount()));
        }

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
        // Only the submit button has this listener, so other ids fall through and are only traced.
        switch (v.getId()) {
            case R.id.tv_submit:
                submitPayment();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void submitPayment() {
        String amount = binding.etAmount.getText().toString().trim();

        boolean isAmountVaild = RechargePaymentManager.getInstance().validateAmount(getActivity(), paymentModel, amount);
        if (!isAmountVaild) return;

        // Passes the fixed type code "19" with the QuikPay tab type.
        RechargePaymentManager.getInstance().requestOnlinePay(this, amount, paymentModel.payId,  "19", RechargeTabType.QuikPay);
    }
}
