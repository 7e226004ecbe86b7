/*
 * One activity class serves three screens, chosen by EXTRA_FORM. getLayoutId and getPageTitle
 * switch on it, and initPage tells them apart by the binding's class. The list screen opens each
 * form as a new instance of itself for a result, and reloads the cards when a form returns
 * RESULT_OK. The card form keeps matchedBank, province and city as state shared between its
 * listeners, and addCard requires all three. Both forms send through postNewCard, which closes the
 * form on success.
 */
package com.selsavan.app.takemoney.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.in.net.HttpClient;
import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.models.BankCardModel;
import com.selsavan.app.utils.BankListRequestUtils;
import com.selsavan.app.views.province.ProvincehDialog;
import com.valvonex.hybrid.ui.models.CommonValModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.BankCardAdapter;
import app.api.ApiPaths;
import app.callback.NetCallback;
import app.databinding2.ActivityAddBtbBinding;
import app.databinding2.AddDebiteBinding;
import toast.ToastUtil;

/**
 * Bank cards: the list of the user's cards and BTC wallets (a tap selects one, which can then be
 * deleted), and the two forms it opens as itself with EXTRA_FORM: a bank card (the bank is
 * matched from the number, province and city come from ProvincehDialog) and a BTC wallet address.
 * A form that saved finishes with RESULT_OK and the list is loaded again.
 */
public class BankManagerActivity extends CommonActivity<ViewDataBinding> {

    /**
     * A missing or unknown value gives the list screen, because form() turns null into "".
     */
    public static final String EXTRA_FORM = "form";
    public static final String FORM_CARD = "card";
    public static final String FORM_BTC = "btc";
    /**
     * One request code covers both forms, and onActivityResult reloads only for this code.
     */
    private static final int REQUEST_ADD = 1;

    private final BankCardAdapter adapter = new BankCardAdapter();
    private RecyclerView recyclerView;
    /**
     * Starts empty, so confirmDelete returns at once until a load has filled it.
     */
    private List<BankCardModel> cards = new ArrayList<>();
    /**
     * An index into cards. The adapter's select listener sets it, and every load resets it to 0.
     */
    private int selectedCard;

    /**
     * Set only by a matchBank reply for the number still typed, and cleared on every edit, so it
     * always belongs to the current number.
     */
    private BankCardModel matchedBank;
    private String province;
    private String city;

    /**
     * Reads the intent on every call. A switch on a null String throws, so a missing extra becomes
     * "".
     */
    private String form() {
        String form = getIntent().getStringExtra(EXTRA_FORM);
        return form == null ? "" : form;
    }

    @Override
    protected int getLayoutId() {
        switch (form()) {
            case FORM_CARD:
                return R.layout.activity_add_debite;
            case FORM_BTC:
                return R.layout.activity_add_btb;
            default:
                return R.layout.activity_bank_manager;
        }
    }

    @Override
    protected String getPageTitle() {
        switch (form()) {
            case FORM_CARD:
                return getString(R.string.bank_manager_add_card);
            case FORM_BTC:
                return getString(R.string.bank_manager_add_btb);
            default:
                return getString(R.string.fragment_mine_bank_info);
        }
    }

    @Override
    protected void initPage() {
        // The layout from getLayoutId decides the binding's class. The list layout falls to the
        // else branch and is reached through findViewById.
        if (binding instanceof AddDebiteBinding) {
            initCardForm((AddDebiteBinding) binding);
        } else if (binding instanceof ActivityAddBtbBinding) {
            initBtcForm((ActivityAddBtbBinding) binding);
        } else {
            initList();
        }
    }

    // ------------------------------------------------------------------ list

    private void initList() {
        // Kept in a field because loadCards passes it to the adapter.
        recyclerView = findViewById(R.id.recycler_bank_cards);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnCardSelectListener(pos -> selectedCard = pos);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_add_card).setOnClickListener(v -> openForm(FORM_CARD));
        findViewById(R.id.tv_add_btb).setOnClickListener(v -> openForm(FORM_BTC));
        findViewById(R.id.tv_delete).setOnClickListener(v -> confirmDelete());
        loadCards();
    }

    private void loadCards() {
        BankListRequestUtils.INSTANT.fetchBankList(this, true, false, modelList -> {
            // A null reply becomes an empty list. The selection goes back to the first card, since
            // the old index may point past the new list.
            cards = modelList == null ? new ArrayList<>() : modelList;
            selectedCard = 0;
            adapter.setData(cards, recyclerView, selectedCard);
            adapter.notifyDataSetChanged();
        });
    }

    private void openForm(String form) {
        startActivityForResult(new Intent(this, BankManagerActivity.class).putExtra(EXTRA_FORM, form), REQUEST_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled form, or any other request, leaves the list as it is.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            loadCards();
        }
    }

    private void confirmDelete() {
        // With no cards, the delete button does nothing.
        if (cards.isEmpty()) {
            return;
        }
        // The card is taken now, so confirming deletes the card named in the message even if the
        // selection changes meanwhile.
        BankCardModel card = cards.get(selectedCard);
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.bank_manager_delete_confirm, card.getBankName() + " " + card.getCardNumber()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> deleteCard(card))
                .show();
    }

    private void deleteCard(BankCardModel card) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_bank_id", card.getCustomerBankId());
        HttpClient.with(this).post(ApiPaths.delBankcardAuto, params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                ToastUtil.showSuccess(getString(R.string.bank_manager_deleted));
                // Reloading also resets the selection to the first card.
                loadCards();
            }
        });
    }

    // ------------------------------------------------------------------ bank card form

    private void initCardForm(AddDebiteBinding form) {
        form.editCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit first clears the match and the bank name, so a bank matched for an
                // older number cannot be submitted with a new one.
                matchedBank = null;
                form.editBankTypes.setText("");
                // Spaces are removed, so 16 digits typed in four groups are 19 characters but
                // count as 16.
                String number = s.toString().replace(" ", "");
                // A lookup runs only for 16 to 19 digits; shorter or longer numbers leave the bank
                // empty.
                if (number.length() >= 16 && number.length() <= 19) {
                    matchBank(form, number);
                }
            }
        });
        View.OnClickListener pickArea = v -> pickArea(form);
        form.editProvince.setOnClickListener(pickArea);
        form.imageProvince.setOnClickListener(pickArea);
        form.editCity.setOnClickListener(pickArea);
        form.imageCity.setOnClickListener(pickArea);
        form.tvNext.setOnClickListener(v -> addCard(form));
    }

    private void matchBank(AddDebiteBinding form, String number) {
        Map<String, String> params = new HashMap<>();
        params.put("bank_account_no", number);
        HttpClient.with(this).post(ApiPaths.bankMatch, params, new NetCallback<BankCardModel>(false, true) {
            @Override
            public void handleData(BankCardModel data) {
                // Only the answer for the number still typed counts.
                if (!number.equals(form.editCardNumber.getText().toString().replace(" ", ""))) {
                    return;
                }
                matchedBank = data;
                // Also fills the card kind, which addCard later sends as bank_account_type.
                form.editBankTypes.setText(data.getBankName());
                form.editDebiteKinds.setText(data.getCardLabel());
            }
        });
    }

    private void pickArea(AddDebiteBinding form) {
        ProvincehDialog dialog = ProvincehDialog.newInstance();
        // Passes the current choice so the dialog can open on it; both values are null the first
        // time.
        dialog.setSelection(province, city);
        dialog.setListener((pickedProvince, pickedCity) -> {
            // addCard reads these fields, not the text views, so both must be set.
            province = pickedProvince;
            city = pickedCity;
            form.editProvince.setText(pickedProvince);
            form.editCity.setText(pickedCity);
        });
        dialog.show(getSupportFragmentManager(), "province");
    }

    private void addCard(AddDebiteBinding form) {
        String name = form.editName.getText().toString().trim();
        // Spaces are removed and the text is not otherwise trimmed, matching the number form that
        // matchBank used.
        String number = form.editCardNumber.getText().toString().replace(" ", "");
        // The checks run name, bank, then area; the first one that fails shows a warning and
        // stops.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showWarning(getString(R.string.hint_activity_add_debite_edit_name));
            return;
        }
        if (matchedBank == null) {
            ToastUtil.showWarning(getString(R.string.bank_manager_no_bank));
            return;
        }
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            ToastUtil.showWarning(getString(R.string.activity_add_debite_edit_province));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("bank_account_name", name);
        params.put("bank_account_no", number);
        params.put("bank_name", matchedBank.getBankName());
        params.put("bank_account_type", form.editDebiteKinds.getText().toString().trim());
        params.put("bank_province", province);
        params.put("bank_city", city);
        // The branch is optional and is sent even when empty.
        params.put("branch_name", form.editOnlineAddress.getText().toString().trim());
        postNewCard(ApiPaths.addBankcardAuto, params);
    }

    // ------------------------------------------------------------------ BTC wallet form

    private void initBtcForm(ActivityAddBtbBinding form) {
        form.tvNext.setOnClickListener(v -> {
            String address = form.editMoneyAddress.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                ToastUtil.showWarning(getString(R.string.hint_activity_get_money_edit_btb));
                return;
            }
            // The address must be typed twice and match after trimming.
            if (!address.equals(form.editMoneyAddress2.getText().toString().trim())) {
                ToastUtil.showWarning(getString(R.string.bank_manager_address_differs));
                return;
            }
            Map<String, String> params = new HashMap<>();
            // The BTC address goes under the same bank_account_no key that a card number uses.
            params.put("bank_account_no", address);
            postNewCard(ApiPaths.addBtcBankcardAuto, params);
        });
    }

    private void postNewCard(String path, Map<String, String> params) {
        HttpClient.with(this).post(path, params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                ToastUtil.showSuccess(getString(R.string.bank_manager_added));
                // RESULT_OK makes the list screen's onActivityResult load the cards again.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
