/*
 * Shows a recharge dialog whose tag image depends on the tab type passed in its arguments.
 * onCreate reads the type, onStart makes the window background transparent, and onCreateView
 * inflates the layout, sets the image for the matching type and wires two buttons. Close only
 * dismisses the dialog. Complete posts a tagged event bus message and finishes the host activity.
 */
package com.selsavan.app.recharge.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.selsavan.app.recharge.model.RechargeTabType;

import org.simple.eventbus.EventBus;

@NBSInstrumented
public class RechargeSuccessDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Null when the argument is missing or is not a tab type; then no image is set.
     */
    private RechargeTabType rechargeType;
    private TextView contentText;
    private ImageView tagImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, because getArguments is
        // dereferenced without a null check.
        Object object = getArguments().getSerializable("RechargeType");

        // The instanceof test already rejects null, so the cast runs only for a real tab type.
        if(object != null && object instanceof RechargeTabType){
            rechargeType = (RechargeTabType)object;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the default dialog window background so only the inflated layout's own drawing
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes from the XML are not applied.
        View view = inflater.inflate(R.layout.dialog_recharge_success, null);

        tagImage = (ImageView)view.findViewById(R.id.iv_tag);
        contentText = (TextView)view.findViewById(R.id.tv_content);

        // The checks are independent ifs on distinct constants, so at most one image is set. Types
        // not listed keep the layout's default image.
        if(rechargeType == RechargeTabType.Online){
            tagImage.setBackgroundResource(R.drawable.recharge_online_selected);
        }
        if(rechargeType == RechargeTabType.QuikPay){
            tagImage.setBackgroundResource(R.drawable.recharge_quikqay_selected);
        }
        if(rechargeType == RechargeTabType.Wechat || rechargeType == RechargeTabType.Wechat_Code){
            tagImage.setBackgroundResource(R.drawable.recharge_wechat_selected);
        }
        if(rechargeType == RechargeTabType.AliPay || rechargeType == RechargeTabType.AliPay_Code || rechargeType == RechargeTabType.AliPay_Code_W
                || rechargeType == RechargeTabType.AliPay_Quick_Code){
            tagImage.setBackgroundResource(R.drawable.recharge_alipay_selected);
        }
        if(rechargeType == RechargeTabType.QqPay || rechargeType == RechargeTabType.QqPay_Code){

            tagImage.setBackgroundResource(R.drawable.recharge_qqpay_selected);
        }

        if(rechargeType == RechargeTabType.UnionPay){
            tagImage.setBackgroundResource(R.drawable.recharge_unionpay_selected);
        }

        if(rechargeType == RechargeTabType.UnionQuickPass){
            tagImage.setBackgroundResource(R.drawable.recharge_unionpay_quick_pass_selected);
        }

        if(rechargeType == RechargeTabType.JingDong || rechargeType == RechargeTabType.JingDong_Code){
            tagImage.setBackgroundResource(R.drawable.recharge_jingdong_selected);
        }

        if(rechargeType == RechargeTabType.BitCoin){
            tagImage.setBackgroundResource(R.drawable.recharge_bitcoin_selected);
        }

        if(rechargeType == RechargeTabType.BankCard){
            tagImage.setBackgroundResource(R.drawable.recharge_bankcard_selected);
        }

        // ServerPay is the only type that also replaces the message text; all other types keep the
        // text from the layout.
        if(rechargeType == RechargeTabType.ServerPay){
            tagImage.setBackgroundResource(R.drawable.recharge_server_selected);
            contentText.setText("请您在商户页面完成支付，完成前请不要关闭该窗口！");
        }

        view.findViewById(R.id.tv_complete).setOnClickListener(this);
        view.findViewById(R.id.rl_close).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl_close:
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // host has saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_complete:
                // Posts an empty string tagged "recharge_page_finish" so subscribers registered
                // for that tag run, then closes the host activity.
                EventBus.getDefault().post("", "recharge_page_finish");
                getActivity().finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
