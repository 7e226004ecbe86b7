/*
 * Lets the user pick an amount and one of up to two channels for this tab, then starts an online
 * payment. initView fills a three-column preset grid, lists each channel the payment manager
 * reports as enabled, and selects the first. Every selection runs updatePaymentModel, which loads
 * that channel's active model and refreshes the hint, the range watcher and the filtered presets.
 * submitPayment reads that state: it stops while no model is loaded, validates the typed amount,
 * and calls requestOnlinePay with the channel's tab type and a fixed type code.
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
public class QQPayFragment extends BaseFragment<RechargeCommonBinding> implements View.OnClickListener, RechargePriceAdapter.PriceSelectListener {

    /**
     * Item keys that let the code identify a channel by value, because its list index depends on
     * which channels are enabled.
     */
    private static final String PAY_METHOD_KEY = "method_pay";
    private static final String PAY_CODE_METHOD_KEY = "method_pay_code";

    private RechargePriceAdapter adapter;

    /**
     * Kept so each refresh filters the full preset list again rather than a previously filtered
     * one.
     */
    private List<String> amounts;
    private BottomSheetSelectDialog payMethodDialog;
    private List<BottomSheetSelectDialog.BottomModel> payMethods;
    /**
     * Stored so it can be removed on a channel switch; without that, the old range watcher would
     * stay attached beside the new one.
     */
    private AmountRangeWatcher amountWatcher;

    private PaymentShutDownModel paymentModel;

    /**
     * Stays -1 only while the list is empty, and then paymentModel is also null, so submitPayment
     * never indexes with -1.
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
        // Channels are added only when enabled; if only the code channel is enabled, it sits at
        // index 0.
        if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.QqPay)) {
            payMethods.add(new BottomSheetSelectDialog.BottomModel(PAY_METHOD_KEY, getString(R.string.pay_app)));
        }
        if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.QqPay_Code)) {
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

        // An empty list leaves selectedIndex at -1 and no model loaded, so submit asks for a
        // payment method.
        if (payMethods.size() > 0) {
            //默认第一个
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
        // The instrumentation calls wrap the switch so the click is traced; the exit must run
        // after every branch.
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
        // The model is null when no channel is enabled or when the chosen channel has no active
        // model.
        if (paymentModel == null) {
            ToastUtil.show(getString(R.string.select_paymethod_please));
            return;
        }
        // Reaching here means updatePaymentModel ran with a valid selectedIndex, so the lookup is
        // in range.
        BottomSheetSelectDialog.BottomModel payMethod = payMethods.get(selectedIndex);

        String amount = binding.etAmount.getText().toString().trim();

        boolean isAmountVaild = RechargePaymentManager.getInstance().validateAmount(getActivity(), paymentModel, amount);
        if (!isAmountVaild) return;

        // Any key other than the app key means the code channel; each branch sends its own type
        // code and tab type.
        if (payMethod.value.equals(PAY_METHOD_KEY)) {
            RechargePaymentManager.getInstance().requestOnlinePay(this, amount, paymentModel.payId, "11", RechargeTabType.QqPay);
        } else {
            RechargePaymentManager.getInstance().requestOnlinePay(this, amount, paymentModel.payId, "7", RechargeTabType.QqPay_Code);
        }
    }

    private void updatePaymentModel() {
        // The scan-code view is shown only while the code channel is chosen.
        if (payMethods.get(selectedIndex).value.equals(PAY_CODE_METHOD_KEY)) {
            paymentModel = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.QqPay_Code);
            binding.scanCodeView.setVisibility(View.VISIBLE);
        } else {
            paymentModel = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.QqPay);
            binding.scanCodeView.setVisibility(View.GONE);
        }
        updateAmountHints();
    }

    private void updateAmountHints() {
        // With no active model for the chosen channel, the previous hints, watcher and presets are
        // left in place.
        if (paymentModel == null) return;
        if (Float.compare(paymentModel.getMinAmount(), 0) >= 0) {
            StringBuilder builder = new StringBuilder();
            // The cast truncates: min 10.5 and max 3000.0 give "最少10, 最多3000". When max is not
            // above min, only the minimum part is shown.
            builder.append("最少" + ((long) paymentModel.getMinAmount()));
            if (Float.compare(paymentModel.getMaxAmount(), paymentModel.getMinAmount()) > 0) {
                builder.append(", 最多" + ((long) paymentModel.getMaxAmount()));
            }
            // Clears the typed and fixed amounts so an amount entered under the old range is not
            // carried over.
            binding.etAmount.setText("");
            binding.tvFixedAmount.setText("");
            binding.etAmount.setHint(builder.toString());
            binding.tvFixedAmount.setHint(builder.toString());
            // Both branches end with one fresh watcher for the current range, which the next line
            // attaches.
            if (amountWatcher == null) {
                amountWatcher = new AmountRangeWatcher(binding.etAmount, paymentModel.getMinAmount(), paymentModel.getMaxAmount());
            } else {
                binding.etAmount.removeTextChangedListener(amountWatcher);
                amountWatcher = new AmountRangeWatcher(binding.etAmount, paymentModel.getMinAmount(), paymentModel.getMaxAmount());
            }
            binding.etAmount.addTextChangedListener(amountWatcher);
            // Presets are filtered against the full list with the current channel's range.
            adapter.setPrices(RechargePaymentManager.getInstance().filterPrices(amounts, paymentModel.getMinAmount(), paymentModel.getMaxAmount()));
        }
    }


}
