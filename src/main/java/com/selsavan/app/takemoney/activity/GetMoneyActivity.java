/*
 * Withdraws balance to a chosen bank card or BTC wallet. initPage loads the balance once, and
 * onResume reloads the card list every time the screen comes back, keeping cards and selectedCard
 * in step. showCard renders whichever entry selectedCard points at, after a reload or a pick in
 * the dialog. On Next, checkNewBind decides whether withdraw runs at once or only after the phone
 * binding dialog succeeds. withdraw posts to newWithdraw, or for a BTC card first fetches an
 * amount quote and posts its uuid to btcWithdraw; success clears the amount and reloads the
 * balance.
 */
package com.selsavan.app.takemoney.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.in.net.HttpClient;
import com.in.net.domain.DomainUtils;
import com.in.net.exception.NetException;
import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.models.BankCardModel;
import com.selsavan.app.models.BtcRateModel;
import com.selsavan.app.models.UserModel;
import com.selsavan.app.models.WithDrawsModel;
import com.selsavan.app.utils.BankListRequestUtils;
import com.valvonex.hybrid.ui.models.CommonValModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.BankCardAdapter;
import app.api.ApiPaths;
import app.api2.BalanceApi;
import app.api2.BindingPhoneHelper;
import app.api2.NewBindApi;
import app.callback.NetCallback;
import app.databinding2.GetMoneyBinding;
import toast.ToastUtil;

/**
 * Withdraw: shows the balance, the chosen bank card or BTC wallet (pay type "1", with the BTC
 * rate), and submits the amount once the user's phone is verified. With no card the user is sent
 * to BankManagerActivity to add one.
 */
public class GetMoneyActivity extends CommonActivity<GetMoneyBinding> {

    /**
     * A card whose getPayType equals this value is treated as a BTC wallet. Such a card shows the
     * rate row and withdraws through btcRate and then btcWithdraw.
     */
    private static final String BTC_PAY_TYPE = "1";

    /**
     * Replaced whole on each loadCards and never null, because a null list from the request
     * becomes an empty one.
     */
    private List<BankCardModel> cards = new ArrayList<>();
    /**
     * Index into cards of the card that is shown and withdrawn to. It survives reloads and is
     * reset only when it falls outside the new list.
     */
    private int selectedCard;
    /**
     * Makes the automatic jump to BankManagerActivity happen at most once per instance. chooseCard
     * and Next still open that screen whenever cards is empty.
     */
    private boolean sentToAddCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_money;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.withdraw_title);
    }

    @Override
    protected void initPage() {
        binding.tvBankName.setOnClickListener(v -> chooseCard());
        binding.chooseBank.setOnClickListener(v -> chooseCard());
        binding.tvNext.setOnClickListener(v -> onNextClicked());
        // The BTC field only displays the rate text set in showCard and cannot be typed into.
        binding.editBtb.setFocusable(false);
        loadBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after coming back from BankManagerActivity, where cards may have been added.
        loadCards();
    }

    private void loadBalance() {
        BalanceApi.fetchBalance(this, new BalanceApi.BalanceCallback() {
            @Override
            public void successBalanceRequest(CommonValModel value) {
                binding.tvMoney.setText(getString(R.string.withdraw_balance, value.getValue()));
            }

            @Override
            public void failBalanceReqeust(NetException exception) {
            }
        });
    }

    private void loadCards() {
        BankListRequestUtils.INSTANT.fetchBankList(this, true, false, modelList -> {
            cards = modelList == null ? new ArrayList<>() : modelList;
            if (cards.isEmpty()) {
                binding.tvBankName.setText(R.string.withdraw_no_card);
                binding.linearBtb.setVisibility(View.GONE);
                // Sent once; coming back without a card leaves the screen as it is.
                if (!sentToAddCard) {
                    sentToAddCard = true;
                    openBankManager();
                }
                return;
            }
            // A shrunken list pulls the index back to the first card. For example, index 2 with a
            // new list of 2 cards becomes 0.
            if (selectedCard >= cards.size()) {
                selectedCard = 0;
            }
            showCard();
        });
    }

    private void openBankManager() {
        startActivity(new Intent(this, BankManagerActivity.class));
    }

    private boolean isBtc(BankCardModel card) {
        return BTC_PAY_TYPE.equals(card.getPayType());
    }

    private void showCard() {
        // Reached only with a non-empty list: loadCards returns before this when cards is empty,
        // and the picker passes a row position.
        BankCardModel card = cards.get(selectedCard);
        binding.tvBankName.setText(String.format("%s %s", card.getBankName(), card.getCardNumber()));
        if (isBtc(card)) {
            binding.imageBankIcon.setImageResource(R.drawable.byte_pay);
            binding.linearBtb.setVisibility(View.VISIBLE);
            // No amount is passed, so this quote is only for display. The text is filled in when
            // the response arrives, after the card name is already shown.
            fetchBtcRate(null, rate -> binding.editBtb.setText(getString(R.string.withdraw_btc_rate, rate.btcRate)));
        } else {
            // The bank icon path is joined onto the CDN base, and the placeholder shows while the
            // image loads.
            Glide.with(this).load(DomainUtils.getCdnUrl() + card.getBankIcon()).placeholder(R.drawable.cyberbank_cancheck)
                    .into(binding.imageBankIcon);
            binding.linearBtb.setVisibility(View.GONE);
        }
    }

    private void chooseCard() {
        if (cards.isEmpty()) {
            openBankManager();
            return;
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        BankCardAdapter adapter = new BankCardAdapter();
        adapter.setData(cards, list, selectedCard);
        list.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.withdraw_choose_card)
                .setView(list)
                .show();
        // The listener is set after show() because it needs the dialog in order to dismiss it. A
        // tap stores the row position, redraws the card and closes the dialog.
        adapter.setOnCardSelectListener(pos -> {
            selectedCard = pos;
            showCard();
            dialog.dismiss();
        });
    }

    private void onNextClicked() {
        // Only emptiness is checked; the amount is sent as typed, with no format or range check
        // made here.
        String amount = binding.editMoney.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.showWarning(getString(R.string.hint_activity_get_money_edit_money));
            return;
        }
        if (cards.isEmpty()) {
            openBankManager();
            return;
        }
        // When isBind is true the withdrawal runs at once. Otherwise the binding dialog shows the
        // cached phone, or null when no user is cached, and withdraw runs from its success
        // callback. onError does nothing, so no withdrawal happens on a failed check.
        NewBindApi.checkNewBind(this, new NewBindApi.NewBindCallback() {
            @Override
            public void onResult(boolean isBind) {
                if (isBind) {
                    // amount is the text captured when Next was tapped; it is not read again after
                    // the check returns.
                    withdraw(amount);
                } else {
                    UserModel user = UserHelper.INSTANT.getUserModel();
                    BindingPhoneHelper.showBindingDialog(GetMoneyActivity.this, () -> withdraw(amount),
                            user == null ? null : user.getPhone());
                }
            }

            @Override
            public void onError() {
            }
        }, true);
    }

    private interface RateCallback {
        void onRate(BtcRateModel rate);
    }

    /**
     * With amount null no amount parameter is sent, which is how showCard gets its display quote.
     * withdraw passes the amount to get the quote whose uuid it submits.
     */
    private void fetchBtcRate(String amount, RateCallback callback) {
        Map<String, String> params = new HashMap<>();
        if (amount != null) {
            params.put("amount", amount);
        }
        HttpClient.with(this).post(ApiPaths.btcRate, params, new NetCallback<BtcRateModel>(false, true) {
            @Override
            public void handleData(BtcRateModel data) {
                callback.onRate(data);
            }
        });
    }

    private void withdraw(String amount) {
        BankCardModel card = cards.get(selectedCard);
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        // customer_bank_id identifies the chosen card on both the plain and the BTC path.
        params.put("customer_bank_id", card.getCustomerBankId());
        if (!isBtc(card)) {
            postWithdraw(ApiPaths.newWithdraw, params);
            return;
        }
        // A BTC withdrawal names the rate quote it was made at.
        fetchBtcRate(amount, rate -> {
            // The uuid of this amount-specific quote is added to the same map, so the BTC request
            // carries amount, customer_bank_id and uuid.
            params.put("uuid", rate.uuid);
            postWithdraw(ApiPaths.btcWithdraw, params);
        });
    }

    private void postWithdraw(String path, Map<String, String> params) {
        HttpClient.with(this).post(path, params, new NetCallback<WithDrawsModel>(false, true) {
            @Override
            public void handleData(WithDrawsModel data) {
                // The toast shows the amount from the response. Clearing the field and reloading
                // the balance leave the screen ready for another withdrawal without reloading the
                // cards.
                ToastUtil.showSuccess(getString(R.string.withdraw_success, data.amount));
                binding.editMoney.setText("");
                loadBalance();
            }
        });
    }
}
