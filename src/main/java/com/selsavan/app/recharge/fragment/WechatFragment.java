/*
 * Builds the WeChat recharge form, offering an app method and a code method whose entries depend
 * on which channels are enabled. Picking a method stores its index, and onMethodChanged then maps
 * it to a channel, toggles the scan view and loads that channel's active shutdown entry. If the
 * entry supplies its own amount list, the form switches to the fixed-amount view and records this
 * in hasCustomAmounts. Otherwise it keeps the defaults and free entry. updateAmountLimits then
 * applies the range, and submitting picks the pay call from the stored method's value.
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
public class WechatFragment extends BaseFragment<RechargeCommonBinding> implements View.OnClickListener,
        RechargePriceAdapter.PriceSelectListener {

    private List<String> amounts;
    private RechargePriceAdapter amountAdapter;
    private BottomSheetSelectDialog payMethodDialog;
    private List<BottomSheetSelectDialog.BottomModel> payMethodModels;
    private static final String PAY_CODE_METHOD = "method_pay_code";
    private static final String PAY_APP_METHOD = "method_pay";
    /**
     * Index into payMethodModels of the chosen method; it is -1 until a method is chosen or
     * preselected.
     */
    private int selectedMethodIndex = -1;

    private PaymentShutDownModel shutDownModel;
    private AmountRangeWatcher amountWatcher;

    /**
     * 当前是否在使用固定的价格list
     */
    private boolean hasCustomAmounts = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_common;
    }

    @Override
    protected void initData() {
        binding.rvAmounts.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        amountAdapter = new RechargePriceAdapter(getActivity());
        binding.rvAmounts.setAdapter(amountAdapter);

        // Defaults used whenever the active entry gives no amount list of its own.
        amounts = new ArrayList<>();
        amounts.add("100");
        amounts.add("1000");
        amounts.add("2000");
        amounts.add("3000");
        amounts.add("5000");
        amountAdapter.setPrices(amounts);

        payMethodModels = new ArrayList<>();
        // Each channel is checked separately, so the list holds zero, one or two entries, with the
        // app method first. With only the code channel enabled, index 0 is the code method.
        if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.Wechat)) {
            payMethodModels.add(new BottomSheetSelectDialog.BottomModel(PAY_APP_METHOD, getString(R.string.pay_app)));
        }
        if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.Wechat_Code)) {
            payMethodModels.add(new BottomSheetSelectDialog.BottomModel(PAY_CODE_METHOD, getString(R.string.pay_code)));
        }
        payMethodDialog = new BottomSheetSelectDialog();
        payMethodDialog.setOnSelectListener(new BottomSheetSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int pos, BottomSheetSelectDialog.BottomModel model) {
                // The dialog position is kept because onMethodChanged and submitPayment both look
                // the method up by this index.
                selectedMethodIndex = pos;
                binding.tvPaymethod.setText(model.text);
                onMethodChanged();
            }
        });
        payMethodDialog.setItems(payMethodModels);
        // Preselecting index 0 runs the same path as a user pick, so views and limits are ready
        // when the form opens.
        if (payMethodModels.size() > 0) {
            selectedMethodIndex = 0;
            binding.tvPaymethod.setText(payMethodModels.get(0).text);
            onMethodChanged();
        }

        amountAdapter.setPriceListener(this);
        binding.tvPaymethod.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPriceSelected(int pos, String price) {
        // Both amount views get the price, so whichever view onMethodChanged left visible shows
        // it, and the pay methods read that same view.
        binding.etAmount.setText(price);
        binding.tvFixedAmount.setText(price);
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
        if (shutDownModel == null) {
            ToastUtil.show(getString(R.string.select_paymethod_please));
            return;
        }

        // The branch is chosen by the stored value key rather than by position, because positions
        // shift with which channels are enabled.
        if (payMethodModels.get(selectedMethodIndex).value.equals(PAY_APP_METHOD)) {
            payWithApp();
        } else {
            payWithCode();
        }
    }

    private void payWithApp() {
        // hasCustomAmounts selects the visible view: the fixed-amount text when a server list is
        // in use, otherwise the editable field.
        String amount = hasCustomAmounts ? binding.tvFixedAmount.getText().toString() : binding.etAmount.getText().toString();
        amount = amount.trim();

        if (!RechargePaymentManager.getInstance().validateAmount(getActivity(), shutDownModel, amount)) {
            return;
        }

        // "8" is sent for the app method here, while the code method sends "6" with Wechat_Code.
        RechargePaymentManager.getInstance().requestOnlinePay(this, amount, shutDownModel.payId, "8", RechargeTabType.Wechat);
    }

    private void payWithCode() {
        String amount = hasCustomAmounts ? binding.tvFixedAmount.getText().toString() : binding.etAmount.getText().toString();
        amount = amount.trim();

        if (!RechargePaymentManager.getInstance().validateAmount(getActivity(), shutDownModel, amount)) {
            return;
        }

        RechargePaymentManager.getInstance().requestOnlinePay(this, amount, shutDownModel.payId, "6", RechargeTabType.Wechat_Code);
    }

    private void onMethodChanged() {
        BottomSheetSelectDialog.BottomModel bottomModel = payMethodModels.get(selectedMethodIndex);
        // The code method maps to Wechat_Code and any other value maps to Wechat.
        RechargeTabType channel = bottomModel.value.equals(PAY_CODE_METHOD) ? RechargeTabType.Wechat_Code : RechargeTabType.Wechat;
        if (bottomModel.value.equals(PAY_CODE_METHOD)) {
            binding.scanCodeView.setVisibility(View.VISIBLE);
        } else {
            binding.scanCodeView.setVisibility(View.GONE);
        }
        shutDownModel = RechargePaymentManager.getInstance().findActiveShutDown(channel);
        // If the entry's amountList is non-empty, for example [50, 200], the grid shows that list
        // and the fixed-amount view replaces the editable field. A null entry or an empty list
        // brings back the defaults and free entry.
        if (shutDownModel != null && shutDownModel.amountList.size() > 0) {
            hasCustomAmounts = true;
            amountAdapter.setPrices(shutDownModel.amountList);
            binding.etAmount.setVisibility(View.GONE);
            binding.tvFixedAmount.setVisibility(View.VISIBLE);
        } else {
            hasCustomAmounts = false;
            amountAdapter.setPrices(amounts);
            binding.etAmount.setVisibility(View.VISIBLE);
            binding.tvFixedAmount.setVisibility(View.GONE);
        }

        // This runs after the flag and the views are set, because updateAmountLimits reads
        // hasCustomAmounts.
        updateAmountLimits();
    }

    private void updateAmountLimits() {
        if (shutDownModel == null) {
            return;
        }

        // A negative minimum skips the update and keeps the earlier hints and watcher.
        if (Float.compare(shutDownModel.getMinAmount(), 0) >= 0) {
            StringBuilder amountBuilder = new StringBuilder();
            // The hint uses truncated whole numbers; with min 10.5 and max 3000.0 it reads 最少10,
            // 最多3000.
            amountBuilder.append("最少" + (long)shutDownModel.getMinAmount());
            if (Float.compare(shutDownModel.getMaxAmount(), shutDownModel.getMinAmount()) > 0) {
                amountBuilder.append(", 最多" + (long)shutDownModel.getMaxAmount());
            }

            // Both views are cleared, because switching method can switch which of them is
            // visible.
            binding.etAmount.setText("");
            binding.tvFixedAmount.setText("");
            binding.etAmount.setHint(amountBuilder.toString());
            binding.tvFixedAmount.setHint(amountBuilder.toString());
            if (amountWatcher == null) {
                amountWatcher = new AmountRangeWatcher(binding.etAmount, shutDownModel.getMinAmount(), shutDownModel.getMaxAmount());
            } else {
                // The old watcher is detached first, so that only the current range applies to the
                // field.
                binding.etAmount.removeTextChangedListener(amountWatcher);
                amountWatcher = new AmountRangeWatcher(binding.etAmount, shutDownModel.getMinAmount(), shutDownModel.getMaxAmount());
            }
            binding.etAmount.addTextChangedListener(amountWatcher);

            // A server-supplied list is shown as given; only the defaults are narrowed to the
            // range.
            if (!hasCustomAmounts) {
                amountAdapter.setPrices(RechargePaymentManager.getInstance().filterPrices(amounts, shutDownModel.getMinAmount(), shutDownModel.getMaxAmount()));
            }
        }
    }
}
