/*
 * initExtras reads the payment model, depositor name and pay method from the intent, and initPage
 * then fills in the transfer details. With no model, the screen closes at once. Copy puts the
 * account number on the clipboard. Submit swaps the whole layout for the submitted page, which
 * names the depositor and has a button that finishes the activity. This screen sends no request.
 */
package com.selsavan.app.recharge.activity;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.recharge.model.QuikBankPayModel;
import com.selsavan.app.utils.AppUtils;
import com.selsavan.app.utils.RechargeKeys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.databinding2.BankCardBinding;
import app.databinding2.RechargeBankcardSucceedBinding;

/**
 * The account a bank transfer goes to (from BankcardFragment after quickBankPay). "提交" after the
 * transfer shows the submitted screen, whose "完成" closes it.
 */
public class RechargeBankcardActivity extends CommonActivity<BankCardBinding> {

    /**
     * All three fields are read from extras in initExtras, before initPage uses them.
     */
    private QuikBankPayModel payModel;
    private String holder;
    private String payMethod;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected String getPageTitle() {
        return "银行卡充值";
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        payModel = (QuikBankPayModel) getIntent().getSerializableExtra(RechargeKeys.QUIK_BANK_MODEL);
        holder = getIntent().getStringExtra(RechargeKeys.BANKCARD_HOLDER);
        payMethod = getIntent().getStringExtra(RechargeKeys.PAY_METHOD);
    }

    @Override
    protected void initPage() {
        // Without the model there is nothing to show, so the screen finishes before touching any
        // view.
        if (payModel == null) {
            finish();
            return;
        }
        binding.tvPayBank.setText(payMethod);
        binding.tvBankname.setText(payModel.bankName);
        if (!TextUtils.isEmpty(payModel.bankLogo)) {
            Glide.with(this).load(payModel.bankLogo).into(binding.ivBankTag);
        }
        binding.tvName.setText(getString(R.string.activity_bank_card_tv_name) + "：" + payModel.accountName);
        binding.tvBankcardNum.setText(getString(R.string.activity_bank_card_tv_bankcard_num) + "：" + payModel.accountNumber);
        // A null province or city adds nothing. With province null and city "X", the line ends in
        // just "X".
        binding.tvCity.setText(getString(R.string.activity_bank_card_tv_city) + "："
                + (payModel.bankProvince == null ? "" : payModel.bankProvince) + (payModel.bankCity == null ? "" : payModel.bankCity));
        binding.tvPrice.setText(getString(R.string.deposit_amount) + "：" + payModel.amount);
        binding.tvPayTime.setText(getString(R.string.activity_recharge_hand_info_tv_time1) + "："
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // The postscript line and the extra tip are set only when a postscript exists; otherwise
        // the layout's own text stays.
        if (!TextUtils.isEmpty(payModel.postscript)) {
            binding.showTips.setText("附言：" + payModel.postscript + "\n" + getString(R.string.activity_bank_card_show_tips));
        }
        binding.tvCopy.setOnClickListener(this::onCopyClicked);
        binding.tvSubmit.setOnClickListener(this::onSubmitClicked);
    }

    private void onCopyClicked(View view) {
        // The account number goes to the clipboard under the label "accountNumber".
        AppUtils.copyToClipboard("accountNumber", payModel.accountNumber);
    }

    private void onSubmitClicked(View view) {
        RechargeBankcardSucceedBinding succeed = DataBindingUtil.setContentView(this, R.layout.activity_recharge_bankcard_succeed);
        // The new content has its own toolbar, which the base sets up again.
        super.initExtras();
        // The depositor name from the intent is added in full-width parentheses after the tip.
        succeed.tvNameTips.setText(getString(R.string.activity_recharge_bankcard_succeed_tv_name_tips) + "（存款人：" + holder + "）");
        succeed.tvSubmit.setOnClickListener(v -> finish());
    }
}
