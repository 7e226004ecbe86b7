/*
 * Builds the QuickPass recharge form on the shared recharge layout: preset amounts in a
 * three-column grid, a free amount field and a single-entry method picker that is filled only when
 * the UnionQuickPass channel is enabled. Selecting or preselecting that entry fetches the
 * channel's active shutdown entry into shutDownModel. updateAmountLimits then derives the hint
 * text, the range watcher and the filtered presets from it. Submitting needs that entry to be
 * present, validates the trimmed amount and calls requestOnlinePay.
 */
package com.selsavan.app.recharge.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.recharge.model.PaymentShutDownModel;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.recharge.utils.AmountRangeWatcher;
import com.selsavan.app.recharge.utils.RechargePaymentManager;
import com.selsavan.app.views.BottomSheetSelectDialog;

import app.databinding2.RechargeCommonBinding;

import app.ui.recharge.RechargePriceAdapter;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class UnionQuickPassFragment extends BaseFragment<RechargeCommonBinding> implements View.OnClickListener,
        RechargePriceAdapter.PriceSelectListener {
    private RechargePriceAdapter amountAdapter;
    private List<String> amounts;
    private BottomSheetSelectDialog payMethodDialog;
    private List<BottomSheetSelectDialog.BottomModel> payMethodModels;
    private static final String PAY_CODE_METHOD = "method_pay_code";

    private PaymentShutDownModel shutDownModel;
    private AmountRangeWatcher amountWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_common;
    }

    @Override
    protected void initData() {
        // A grid of three per row holds the five preset amounts in two rows.
        binding.rvAmounts.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        amountAdapter = new RechargePriceAdapter(getActivity());
        binding.rvAmounts.setAdapter(amountAdapter);

        // The fixed defaults are shown as they are until a channel range filters them.
        amounts = new ArrayList<>();
        amounts.add("100");
        amounts.add("1000");
        amounts.add("2000");
        amounts.add("3000");
        amounts.add("5000");
        amountAdapter.setPrices(amounts);

        payMethodModels = new ArrayList<>();
        // An empty picker list here leaves shutDownModel null for the lifetime of the form.
        if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.UnionQuickPass)) {
            payMethodModels.add(new BottomSheetSelectDialog.BottomModel(PAY_CODE_METHOD, "云闪付"));
        }
        payMethodDialog = new BottomSheetSelectDialog();
        payMethodDialog.setOnSelectListener(new BottomSheetSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int pos, BottomSheetSelectDialog.BottomModel model) {
                binding.tvPaymethod.setText(model.text);
                // The lookup runs on each pick, so the limits follow the current active entry.
                shutDownModel = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.UnionQuickPass);
                updateAmountLimits();
            }
        });
        payMethodDialog.setItems(payMethodModels);

        // The first entry is preselected, so its limits apply as soon as the form opens.
        if (payMethodModels.size() > 0) {
            binding.tvPaymethod.setText(payMethodModels.get(0).text);
            shutDownModel = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.UnionQuickPass);
            updateAmountLimits();
        }

        // Only scanCodeView is made visible; the other scan prompt views keep the layout's own
        // visibility.
        binding.rlName.setVisibility(View.GONE);

        amountAdapter.setPriceListener(this);
        binding.tvPaymethod.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);

        binding.scanCodeView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_paymethod:
                payMethodDialog.show(getActivity().getSupportFragmentManager(), "");
                break;

            case R.id.tv_submit:
                submitPayment();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPriceSelected(int pos, String price) {
        // The preset goes into the editable field, where the range watcher also sees it.
        binding.etAmount.setText(price);
    }

    private void submitPayment() {
        // Without an active entry there is no payId or range to use, so the user is asked to pick
        // a method.
        if (shutDownModel == null) {
            ToastUtil.show(getString(R.string.select_paymethod_please));
            return;
        }

        // The text is trimmed first, so validateAmount and the request both see the same value.
        String amount = binding.etAmount.getText().toString().trim();

        if (!RechargePaymentManager.getInstance().validateAmount(getActivity(), shutDownModel, amount)) {
            return;
        }

        // The literal "27" is this form's channel code, sent together with the entry's payId.
        RechargePaymentManager.getInstance().requestOnlinePay(this, amount, shutDownModel.payId, "27", RechargeTabType.UnionQuickPass);
    }

    private void updateAmountLimits() {
        if (shutDownModel == null) {
            return;
        }

        // A minimum below zero leaves the current limits untouched.
        if (Float.compare(shutDownModel.getMinAmount(), 0) >= 0) {
            StringBuilder amountBuilder = new StringBuilder();
            // Casting to long truncates the bounds. A min of 50.0 with a max of 50.0 yields just
            // 最少50, because the max part is added only when it is larger.
            amountBuilder.append("最少" + (long)shutDownModel.getMinAmount());
            if (Float.compare(shutDownModel.getMaxAmount(), shutDownModel.getMinAmount()) > 0) {
                amountBuilder.append(", 最多" + (long)shutDownModel.getMaxAmount());
            }

            // Both amount views are cleared so no value picked under the previous range remains.
            binding.etAmount.setText("");
            binding.tvFixedAmount.setText("");
            binding.etAmount.setHint(amountBuilder.toString());
            binding.tvFixedAmount.setHint(amountBuilder.toString());
            if (amountWatcher == null) {
                amountWatcher = new AmountRangeWatcher(binding.etAmount, shutDownModel.getMinAmount(), shutDownModel.getMaxAmount());
            } else {
                // The watcher is detached before it is replaced, so the field never checks against
                // two ranges at once.
                binding.etAmount.removeTextChangedListener(amountWatcher);
                amountWatcher = new AmountRangeWatcher(binding.etAmount, shutDownModel.getMinAmount(), shutDownModel.getMaxAmount());
            }
            binding.etAmount.addTextChangedListener(amountWatcher);

            // The full default list is filtered again each time, so moving to a wider range can
            // bring back amounts an earlier range removed.
            amountAdapter.setPrices(RechargePaymentManager.getInstance().filterPrices(amounts, shutDownModel.getMinAmount(), shutDownModel.getMaxAmount()));
        }
    }
}
