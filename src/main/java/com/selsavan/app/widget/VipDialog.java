/*
 * Dialog fragment that shows the user's available points and two side-by-side images, with a close
 * button and an exchange button. The point count comes from the "point" argument when the dialog's
 * view is created. The exchange button opens an in-app page on the current domain and then closes
 * the dialog. Click handling is wrapped in NBSEventTraceEngine enter and exit calls.
 */
package com.selsavan.app.widget;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.databinding2.DialogVipBinding;

import display.DisplayUtil;

import com.valvonex.hybrid.core.call.BridgeCalls;
import com.in.net.domain.DomainUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.selsavan.app.utils.AppUtils;
import com.selsavan.app.utils.UiUtils;
import com.selsavan.app.utils.ViewUtils;

@NBSInstrumented
public class VipDialog extends DialogFragment implements View.OnClickListener {

    DialogVipBinding binding;
    /**
     * Stays 0 if no arguments were set, because getInt falls back to 0 when the "point" key is
     * missing.
     */
    private int points = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_vip, container, false);
        ViewUtils.setClickListeners(this, binding.tvExchange, binding.ivClose);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        if (getArguments() != null) {
            points = getArguments().getInt("point");
        }
        binding.tvIntegral.setText("可用积分： " + points);

        // 动态更改宽高
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.vipImgLeft.getLayoutParams();
        // Each image gets half of the screen width left after 70dp. Example: a 1080px screen at 3x
        // density gives (1080 - 210) / 2 = 435px wide and (int)(0.583 * 435) = 253px high.
        layoutParams.width = (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 70)) / 2;
        layoutParams.height = (int) (0.583 * layoutParams.width);
        binding.vipImgLeft.setLayoutParams(layoutParams);
        // Both images get the same LayoutParams object, so they always share one size.
        binding.vipImgRight.setLayoutParams(layoutParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent window background lets the layout's own background show instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The trace engine's exit call must happen on every return path, including this early
        // return for rapid repeat clicks.
        if (UiUtils.isFastClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                // Allowing state loss lets the dialog close even after the host's state has been
                // saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_exchange:
                // Builds the page URL from the current domain plus "honouredClubNew.htm" and opens
                // it inside the app under the given title.
                BridgeCalls.openInsideWithTitle(AppUtils.joinUrl(DomainUtils.getDomain(), "honouredClubNew.htm"), "VIP贵宾会");
                dismissAllowingStateLoss(); // 关闭当前dialog
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
