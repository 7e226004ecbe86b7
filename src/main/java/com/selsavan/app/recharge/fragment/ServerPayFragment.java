/*
 * Shows a customer-service recharge screen. On setup it looks up the active shutdown entry for the
 * server-pay channel to show or hide the limit text, sizes the image box from the screen width and
 * loads an animated image into it. Tapping the image opens customer service through
 * RechargePaymentManager, and fast repeated taps are dropped. A confirm dialog is built lazily and
 * reused; confirming it dismisses it and finishes the host activity.
 */
package com.selsavan.app.recharge.fragment;

import android.view.View;
import android.widget.LinearLayout;

import display.DisplayUtil;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.recharge.model.PaymentShutDownModel;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.recharge.utils.RechargePaymentManager;
import com.selsavan.app.utils.ViewUtils;
import com.selsavan.app.utils.UiUtils;
import com.selsavan.app.widget.CommonAlertDialog;

import app.databinding2.FragmentRechargeServerNewBinding;

import lifecycle.ActivityUtils;

@NBSInstrumented
public class ServerPayFragment extends BaseFragment<FragmentRechargeServerNewBinding> implements View.OnClickListener {

    /**
     * Set to true once customer service has been opened from the image tap.
     */
    private boolean serverPayClicked = false;
    private CommonAlertDialog alertDialog;
    private PaymentShutDownModel shutDownModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_server_new;
    }

    @Override
    protected void initData() {
        ViewUtils.setClickListeners(this, binding.ivServer);
        initServerView();
    }

    private void initServerView() {
        // Null when the manager has no active entry for this channel; tvLimit then keeps the
        // visibility the layout gives it.
        shutDownModel = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.ServerPay);
        if (shutDownModel != null) {
            // Both bounds at zero mean there is no limit to show. INVISIBLE hides the text but
            // still keeps its space in the layout.
            if (shutDownModel.getMinAmount() == 0 && shutDownModel.getMaxAmount() == 0) {
                binding.tvLimit.setVisibility(View.INVISIBLE);
            } else {
                binding.tvLimit.setVisibility(View.VISIBLE);
                // Bounds are cast to int, which drops any fraction, so 99.9 shows as 99.
                binding.tvLimit.setText(getString(R.string.pay_server_limit,
                        (int) (shutDownModel.getMinAmount()), ((int) shutDownModel.getMaxAmount())));
            }
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.serverImageContainer.getLayoutParams();
        params.width = DisplayUtil.getScreenWidth(getActivity());
        // Height is 0.86 of the screen width. A 1080 px wide screen gives 928.8, which is
        // truncated to 928.
        params.height = (int) (0.86 * DisplayUtil.getScreenWidth(getActivity()));
        binding.serverImageContainer.setLayoutParams(params);
        Glide.with(this).load(R.drawable.nana).asGif().placeholder(R.drawable.nana).into(binding.ivServer);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The early return still calls onClickEventExit, so every traced enter is matched by an
        // exit.
        if (UiUtils.isFastClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_server:
                RechargePaymentManager.getInstance().openCustomerService(getActivity());
                serverPayClicked = true;
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showPaidDialog() {
        buildPaidDialog();
        // The same dialog instance is reused, so isAdded stops it from being shown again while it
        // is already attached.
        if (!alertDialog.isAdded()) {
            alertDialog.show(getChildFragmentManager(), ServerPayFragment.class.getSimpleName());
        }
    }

    private void buildPaidDialog() {
        // Built only on the first call; later calls reuse this instance and its listener.
        if (alertDialog == null) {
            alertDialog = new CommonAlertDialog.Builder().setCloseVisible(true)
                    .setMessage("请您在商户页面完成支付，完成前请不要关闭该窗口！")
                    .setQuitButton(false, "")
                    .setConfirmText("已完成支付")
                    .setListener(new CommonAlertDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                            // after state is saved. The activity is finished only if ActivityUtils
                            // reports it alive.
                            alertDialog.dismissAllowingStateLoss();
                            if (ActivityUtils.isAlive(getActivity())) {
                                getActivity().finish();
                            }
                        }
                    })
                    .build();
        }
    }
}
