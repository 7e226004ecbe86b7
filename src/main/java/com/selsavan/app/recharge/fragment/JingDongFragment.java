/*
 * Lets the user pick an amount and one of up to two payment channels for this tab, then starts an
 * online payment. initView builds a three-column grid of preset amounts, adds a choice for each
 * channel the payment manager reports as enabled, and selects the first one. Every channel
 * selection goes through updatePaymentModel, which loads that channel's active payment model and
 * then refreshes the amount hint, the range watcher and the filtered presets. submitPayment relies
 * on that shared state: it stops while no model is loaded, validates the typed amount, and calls
 * requestOnlinePay with the channel's tab type and a fixed type code.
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
public class JingDongFragment extends BaseFragment<RechargeCommonBinding> implements View.OnClickListener, RechargePriceAdapter.PriceSelectListener {

    /**
     * Dialog item values that let updatePaymentModel and submitPayment tell the app channel from
     * the code channel by key, since the list position of each depends on which channels are
     * enabled.
     */
    private static final String PAY_METHOD_KEY = "method_pay";
    private static final String PAY_CODE_METHOD_KEY = "method_pay_code";

    private RechargePriceAdapter adapter;

    /**
     * Kept as a field so every channel switch filters the original five presets, not an earlier
     * filtered result.
     */
    private List<String> amounts;
    private BottomSheetSelectDialog payMethodDialog;
    private List<BottomSheetSelectDialog.BottomModel> payMethods;
    /**
     * Held so the previous watcher can be detached when the channel changes; otherwise the old
     * range would keep checking the input next to the new one.
     */
    private AmountRangeWatcher amountWatcher;

    private PaymentShutDownModel paymentModel;

    /**
     * Index into payMethods. It stays -1 only while no channel is enabled, and in that case
     * paymentModel also stays null, which submitPayment checks before it indexes the list.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_common;
    }

    @Override
    protected void initView() {
        binding.rvAmounts.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new RechargePriceAdapter(getActivity());
        binding.rvAmounts.setAdapter(adapter);
        amounts = new ArrayList<>();
        amounts.add("100");
        amounts.add("1000");
        amounts.add("2000");
        amounts.add("3000");
        amounts.add("5000");
        adapter.setPrices(amounts);

        payMethods = new ArrayList<>();
        // Each channel is added only when enabled, so the list holds zero, one or two items. If
        // only the code channel is enabled, index 0 is the code channel.
        if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.JingDong)) {
            payMethods.add(new BottomSheetSelectDialog.BottomModel(PAY_METHOD_KEY, getString(R.string.pay_app)));
        }
        if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.JingDong_Code)) {
            payMethods.add(new BottomSheetSelectDialog.BottomModel(PAY_CODE_METHOD_KEY, getString(R.string.pay_code)));
        }

        payMethodDialog = new BottomSheetSelectDialog();
        payMethodDialog.setOnSelectListener(new BottomSheetSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int index, BottomSheetSelectDialog.BottomModel model) {
                selectedIndex = index;
                binding.tvPaymethod.setText(model.text);
                updatePaymentModel();
            }
        });
        payMethodDialog.setItems(payMethods);

        // Preselects the first enabled channel so a model and hints are ready before the dialog is
        // ever opened. With no channel enabled, nothing is selected and the dialog shows an empty
        // list.
        if (payMethods.size() > 0) {
            selectedIndex = 0;
            binding.tvPaymethod.setText(payMethods.get(0).text);
            updatePaymentModel();
        }
        adapter.setPriceListener(this);
        binding.tvPaymethod.setOnClickListener(this);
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
        // The enter and exit calls bracket the whole switch so each click is traced; the exit must
        // run after every branch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_paymethod:
                payMethodDialog.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.tv_submit:
                submitPayment();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void submitPayment() {
        // A null model means either no channel was enabled or the manager found no active model
        // for the chosen channel. Both cases ask the user to pick a method.
        if (paymentModel == null) {
            ToastUtil.show(getString(R.string.select_paymethod_please));
            return;
        }
        // paymentModel is only assigned after selectedIndex points at a real item, so this index
        // is in range once the null check passes.
        BottomSheetSelectDialog.BottomModel payMethod = payMethods.get(selectedIndex);

        String amount = binding.etAmount.getText().toString().trim();

        boolean isAmountVaild = RechargePaymentManager.getInstance().validateAmount(getActivity(), paymentModel, amount);
        if (!isAmountVaild) return;

        // Only two keys exist, so anything other than the app key is the code channel. Each branch
        // passes its own type code and tab type.
        if (payMethod.value.equals(PAY_METHOD_KEY)) {
            RechargePaymentManager.getInstance().requestOnlinePay(this, amount, paymentModel.payId, "17", RechargeTabType.JingDong);
        } else {
            RechargePaymentManager.getInstance().requestOnlinePay(this, amount, paymentModel.payId, "16", RechargeTabType.JingDong_Code);
        }
    }

    private void updatePaymentModel() {
        // The scan-code view is visible only for the code channel and hidden for the app channel.
        if (payMethods.get(selectedIndex).value.equals(PAY_CODE_METHOD_KEY)) {
            paymentModel = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.JingDong_Code);
            binding.scanCodeView.setVisibility(View.VISIBLE);
        } else {
            paymentModel = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.JingDong);
            binding.scanCodeView.setVisibility(View.GONE);
        }
        updateAmountHints();
    }

    private void updateAmountHints() {
        // If the chosen channel has no active model, the hint, watcher and presets from the
        // previous channel are left as they are.
        if (paymentModel == null) return;
        // A negative minimum skips the whole refresh, including clearing the fields.
        if (Float.compare(paymentModel.getMinAmount(), 0) >= 0) {
            StringBuilder builder = new StringBuilder();
            // The cast to long drops any fraction. For example, min 100.0 and max 5000.0 give
            // "最少100, 最多5000", and min 99.9 shows 99.
            builder.append("最少" + ((long) paymentModel.getMinAmount()));
            // The maximum is appended only when it is strictly above the minimum. With min 500 and
            // max 500 the hint is just "最少500".
            if (Float.compare(paymentModel.getMaxAmount(), paymentModel.getMinAmount()) > 0) {
                builder.append(", 最多" + ((long) paymentModel.getMaxAmount()));
            }
            // Clears both amount fields so a value typed for the previous channel is not submitted
            // against the new range.
            binding.etAmount.setText("");
            binding.tvFixedAmount.setText("");
            binding.etAmount.setHint(builder.toString());
            binding.tvFixedAmount.setHint(builder.toString());
            // Whichever branch runs, exactly one watcher, built with the current range, ends up
            // attached after the next line.
            if (amountWatcher == null) {
                amountWatcher = new AmountRangeWatcher(binding.etAmount, paymentModel.getMinAmount(), paymentModel.getMaxAmount());
            } else {
                binding.etAmount.removeTextChangedListener(amountWatcher);
                amountWatcher = new AmountRangeWatcher(binding.etAmount, paymentModel.getMinAmount(), paymentModel.getMaxAmount());
            }
            binding.etAmount.addTextChangedListener(amountWatcher);
            adapter.setPrices(RechargePaymentManager.getInstance().filterPrices(amounts, paymentModel.getMinAmount(), paymentModel.getMaxAmount()));
        }
    }
}
