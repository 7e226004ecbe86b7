/*
 * Builds the union-pay scan recharge form: a three-column grid of preset amounts, an editable
 * amount field and a one-item method picker that gets its item only when the manager reports the
 * channel enabled. Choosing that method, or preselecting it during setup, loads the channel's
 * active shutdown entry into shutDownModel and runs updateAmountLimits. That call rewrites the
 * hints, swaps the range watcher and narrows the preset grid. Submitting reads the shared
 * shutDownModel, checks the amount with validateAmount and hands the request to requestOnlinePay.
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
public class UnionPayFragment extends BaseFragment<RechargeCommonBinding> implements View.OnClickListener,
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
        // Three columns, so the five defaults fill one row and two cells of the next.
        binding.rvAmounts.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        amountAdapter = new RechargePriceAdapter(getActivity());
        binding.rvAmounts.setAdapter(amountAdapter);

        // The defaults are shown unfiltered until updateAmountLimits narrows them to the channel
        // range.
        amounts = new ArrayList<>();
        amounts.add("100");
        amounts.add("1000");
        amounts.add("2000");
        amounts.add("3000");
        amounts.add("5000");
        amountAdapter.setPrices(amounts);

        payMethodModels = new ArrayList<>();
        // With the channel disabled the list stays empty and shutDownModel stays null, so
        // submitting only shows the select-method toast.
        if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.UnionPay)) {
            payMethodModels.add(new BottomSheetSelectDialog.BottomModel(PAY_CODE_METHOD, "银联扫码"));
        }
        payMethodDialog = new BottomSheetSelectDialog();
        payMethodDialog.setOnSelectListener(new BottomSheetSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int pos, BottomSheetSelectDialog.BottomModel model) {
                binding.tvPaymethod.setText(model.text);
                // The entry is read again on every selection, so a shutdown entry that changed
                // since setup is picked up.
                shutDownModel = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.UnionPay);
                updateAmountLimits();
            }
        });
        payMethodDialog.setItems(payMethodModels);

        // Preselects the first entry, so the user can submit without opening the picker.
        if (payMethodModels.size() > 0) {
            binding.tvPaymethod.setText(payMethodModels.get(0).text);
            shutDownModel = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.UnionPay);
            updateAmountLimits();
        }

        // The shared recharge layout is adapted here: rlName is hidden and all three scan-code
        // views are shown.
        binding.rlName.setVisibility(View.GONE);

        amountAdapter.setPriceListener(this);
        binding.tvPaymethod.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);

        binding.scanCodeView.setVisibility(View.VISIBLE);
        binding.tvScanCodePrompt.setVisibility(View.VISIBLE);
        binding.hsvScanCodePrompt.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPriceSelected(int pos, String price) {
        // setText goes through the attached AmountRangeWatcher the same way typed input does.
        binding.etAmount.setText(price);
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

    private void submitPayment() {
        // Null when no method was set up, either because the channel is disabled or because no
        // active entry was found.
        if (shutDownModel == null) {
            ToastUtil.show(getString(R.string.select_paymethod_please));
            return;
        }

        // Surrounding spaces are trimmed before validation, so " 500 " is checked and sent as
        // "500".
        String amount = binding.etAmount.getText().toString().trim();

        if (!RechargePaymentManager.getInstance().validateAmount(getActivity(), shutDownModel, amount)) {
            return;
        }

        // The literal "15" is passed as this form's channel code, together with the entry's payId.
        RechargePaymentManager.getInstance().requestOnlinePay(this, amount, shutDownModel.payId, "15", RechargeTabType.UnionPay);
    }

    private void updateAmountLimits() {
        if (shutDownModel == null) {
            return;
        }

        // A negative minimum skips the whole update, so the hints, watcher and grid stay as they
        // were.
        if (Float.compare(shutDownModel.getMinAmount(), 0) >= 0) {
            StringBuilder amountBuilder = new StringBuilder();
            // Bounds are truncated to whole numbers. With min 100.0 and max 5000.0 the hint reads
            // 最少100, 最多5000; when max is not above min, only the 最少 part is kept.
            amountBuilder.append("最少" + (long)shutDownModel.getMinAmount());
            if (Float.compare(shutDownModel.getMaxAmount(), shutDownModel.getMinAmount()) > 0) {
                amountBuilder.append(", 最多" + (long)shutDownModel.getMaxAmount());
            }

            // Entered text is cleared so that an amount picked under the old range is not carried
            // over.
            binding.etAmount.setText("");
            binding.tvFixedAmount.setText("");
            binding.etAmount.setHint(amountBuilder.toString());
            binding.tvFixedAmount.setHint(amountBuilder.toString());
            if (amountWatcher == null) {
                amountWatcher = new AmountRangeWatcher(binding.etAmount, shutDownModel.getMinAmount(), shutDownModel.getMaxAmount());
            } else {
                // The old watcher is removed before one with the current bounds is added, so only
                // one range check stays attached.
                binding.etAmount.removeTextChangedListener(amountWatcher);
                amountWatcher = new AmountRangeWatcher(binding.etAmount, shutDownModel.getMinAmount(), shutDownModel.getMaxAmount());
            }
            binding.etAmount.addTextChangedListener(amountWatcher);

            // The grid is rebuilt from the full default list each time, not from a list filtered
            // earlier.
            amountAdapter.setPrices(RechargePaymentManager.getInstance().filterPrices(amounts, shutDownModel.getMinAmount(), shutDownModel.getMaxAmount()));
        }
    }
}
