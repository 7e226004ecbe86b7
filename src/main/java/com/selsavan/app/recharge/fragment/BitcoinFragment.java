/*
 * Drives the Bitcoin deposit form. It shows a grid of preset amounts and a method sheet whose
 * single entry exists only when the BitCoin channel is enabled. Choosing that entry, or its
 * automatic selection at start, loads the active BitCoin shutdown config into shutDown, and
 * refreshLimits applies the config's range to the hint, the amount watcher and the preset list.
 * submit needs shutDown and a valid amount, then posts btcPay and passes the reply to
 * RechargePaymentManager.startPayment.
 */
package com.selsavan.app.recharge.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import toast.ToastUtil;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.recharge.model.OnlinePayModel;
import com.selsavan.app.recharge.model.PaymentShutDownModel;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.recharge.utils.AmountRangeWatcher;
import com.selsavan.app.recharge.utils.RechargePaymentManager;
import com.selsavan.app.views.BottomSheetSelectDialog;

import app.databinding2.RechargeCommonBinding;
import app.callback.NetCallback;
import app.ui.recharge.RechargePriceAdapter;
import dialog.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 比特币
 */
@NBSInstrumented
public class BitcoinFragment extends BaseFragment<RechargeCommonBinding> implements View.OnClickListener, RechargePriceAdapter.PriceSelectListener {

    private RechargePriceAdapter adapter;

    private BottomSheetSelectDialog payMethodDialog;
    /**
     * Holds at most one entry, keyed by PAY_METHOD_KEY.
     */
    private List<BottomSheetSelectDialog.BottomModel> payMethods;

    private static final String PAY_METHOD_KEY = "method_pay";

    /**
     * Stays null until a method is selected; submit refuses while it is null.
     */
    private PaymentShutDownModel shutDown;
    /**
     * Kept so that the previous watcher can be removed before a new range is applied; otherwise
     * the old and new ranges would both act on the field.
     */
    private AmountRangeWatcher watcher;

    /**
     * Kept unfiltered, so each refreshLimits call filters from the full preset list rather than
     * from an earlier result.
     */
    private List<String> amounts;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_common;
    }

    @Override
    protected void onReady() {
    }

    @Override
    protected void initView() {
        this.binding.rvAmounts.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new RechargePriceAdapter(getActivity());
        this.binding.rvAmounts.setAdapter(adapter);

        amounts = new ArrayList<>();
        amounts.add("100");
        amounts.add("1000");
        amounts.add("10000");
        amounts.add("50000");
        amounts.add("150000");
        // Shown unfiltered until refreshLimits applies the config's range.
        adapter.setPrices(amounts);

        payMethods = new ArrayList<>();
        // The only method is offered when the BitCoin channel is enabled. If it is not, the list
        // stays empty, shutDown is never set, and submit shows the select-method toast.
        if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.BitCoin)) {
            payMethods.add(new BottomSheetSelectDialog.BottomModel(PAY_METHOD_KEY, "比特币支付"));
        }

        // 支付方式
        payMethodDialog = new BottomSheetSelectDialog();
        payMethodDialog.setOnSelectListener(new BottomSheetSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, BottomSheetSelectDialog.BottomModel model) {
                BitcoinFragment.this.binding.tvPaymethod.setText(model.text);
                // Reselecting the method reloads the config and, through refreshLimits, clears any
                // amount already entered.
                shutDown = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.BitCoin);
                refreshLimits();
            }
        });
        payMethodDialog.setItems(payMethods);

        // With the channel enabled, its only method is selected at once, so the user can submit
        // without opening the sheet.
        if (payMethods.size() > 0) {
            this.binding.tvPaymethod.setText(payMethods.get(0).text);
            shutDown = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.BitCoin);
            refreshLimits();
        }

        adapter.setPriceListener(this);

        this.binding.tvPaymethod.setOnClickListener(this);
        this.binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_paymethod:
                payMethodDialog.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPriceSelected(int position, String text) {
        this.binding.etAmount.setText(text);
    }

    private void submit() {
        // 检查参数
        if (shutDown == null) {
            ToastUtil.show(getString(R.string.select_paymethod_please));
            return;
        }

        String amount = this.binding.etAmount.getText().toString().trim();
        // validateAmount reports its own failure, including an empty amount, since there is no
        // separate empty check here.
        if (!RechargePaymentManager.getInstance().validateAmount(getActivity(), shutDown, amount)) {
            return;
        }

        // 发起请求
        requestPayment(amount);
    }

    private void requestPayment(String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("payId", shutDown.payId);
        // Sent as a fixed value with every Bitcoin payment request.
        params.put("terminal", "MOBILE");

        HttpClient.with(BitcoinFragment.this).post("public/payment/btcPay", params, new NetCallback<OnlinePayModel>(false, true) {
            @Override
            public void handleData(OnlinePayModel payModel) {
                ProgressDialogUtils.dismiss();

                // startPayment receives the reply, the activity and the BitCoin tab type, and
                // takes the flow on from here.
                RechargePaymentManager.getInstance().startPayment(getActivity(), payModel, RechargeTabType.BitCoin);
            }

            @Override
            public void handleError(NetException net) {
                super.handleError(net);
                ProgressDialogUtils.dismiss();
            }
        });
        // Shown after the request is issued; both callbacks dismiss it.
        ProgressDialogUtils.show(getActivity());
    }

    private void refreshLimits() {
        // With no config the previous hint, watcher and amounts stay in place.
        if (shutDown == null) {
            return;
        }

        // A negative minimum skips the whole refresh, watcher and filtering included. With min
        // 100.0 and max 150000.0 both hints read "最少100, 最多150000".
        if (Float.compare(shutDown.getMinAmount(), 0.f) >= 0) {
            StringBuilder limit = new StringBuilder();
            limit.append("最少" + (long)shutDown.getMinAmount());
            if (Float.compare(shutDown.getMaxAmount(), shutDown.getMinAmount()) > 0) {
                limit.append(", 最多" + (long)shutDown.getMaxAmount());
            }
            this.binding.etAmount.setText("");
            this.binding.tvFixedAmount.setText("");
            this.binding.etAmount.setHint(limit.toString());
            this.binding.tvFixedAmount.setHint(limit.toString());

            // The first call only creates the watcher; later calls detach the old one before a new
            // watcher is built for the current range.
            if (watcher == null) {
                watcher = new AmountRangeWatcher(this.binding.etAmount, shutDown.getMinAmount(), shutDown.getMaxAmount());
            } else {
                this.binding.etAmount.removeTextChangedListener(watcher);
                // Recreate
                watcher = new AmountRangeWatcher(this.binding.etAmount, shutDown.getMinAmount(), shutDown.getMaxAmount());
            }
            this.binding.etAmount.addTextChangedListener(watcher);

            // 刷新数目的范围，重新使用数据
            adapter.setPrices(RechargePaymentManager.getInstance().filterPrices(amounts, shutDown.getMinAmount(), shutDown.getMaxAmount()));
        }
    }
}
