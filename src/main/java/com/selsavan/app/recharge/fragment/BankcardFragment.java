/*
 * Drives the bank-card deposit form. initView looks up the active BankCard shutdown config and
 * closes the screen if there is none. If the config's action is BQ_PAYMENT_SHOW_SUPPORT it shows
 * only a notice with the customer-service link; otherwise it builds the amount grid, the
 * pay-method sheet and the depositor-name sheet. The depositor comes either from a server-supplied
 * name (selectedDeposit) or from free text in edName. Picking a pay method or a name, or typing a
 * valid name, clears selectedBank, so loadBankList must be run again with the current name and
 * method. submitDeposit checks the fields in a fixed order and posts quickBankPay; on success it
 * opens RechargeBankcardActivity and resets the form, and one error code offers to cancel the
 * pending order.
 */
package com.selsavan.app.recharge.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import toast.ToastUtil;

import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.valvonex.live800.LiveChatHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.recharge.activity.RechargeBankcardActivity;
import com.selsavan.app.recharge.model.BankListModel;
import com.selsavan.app.recharge.model.BankModel;
import com.selsavan.app.recharge.model.ManualDepositModel;
import com.selsavan.app.recharge.model.PaymentShutDownModel;
import com.selsavan.app.recharge.model.QuikBankPayModel;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.recharge.utils.AmountRangeWatcher;
import com.selsavan.app.recharge.utils.NameInputFilter;
import com.selsavan.app.recharge.utils.RechargePaymentManager;
import com.selsavan.app.views.BottomSheetSelectDialog;
import com.selsavan.app.widget.PromptDialog;

import app.api.AppConstants;
import app.callback.NetCallback;
import app.databinding2.RechargeBankcardBinding;
import app.ui.recharge.RechargePriceAdapter;
import dialog.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class BankcardFragment extends BaseFragment<RechargeBankcardBinding> implements View.OnClickListener, NameInputFilter.InputValidListener, RechargePriceAdapter.PriceSelectListener {

    /**
     * Created only when the form is built, so it stays null in the support-notice mode; resetForm
     * checks for that.
     */
    private RechargePriceAdapter adapter;
    /**
     * Built by setupPayMethods, which runs only in form mode; the click that shows it is
     * registered only in that mode too.
     */
    private BottomSheetSelectDialog payMethodDialog;
    /**
     * Stays null until the server returns at least one depositor name; a tap on rl_name while it
     * is null reloads the names instead of opening a sheet.
     */
    private BottomSheetSelectDialog otherNameDialog;
    /**
     * 选中的银行
     */
    private BankModel selectedBank;
    /**
     * 选择汇款姓名
     */
    private BottomSheetSelectDialog.BottomModel selectedDeposit;
    /**
     * 当前生效的配置
     */
    private PaymentShutDownModel shutDown;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_bankcard;
    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void initView() {
        // 寻找当前可用的Shutdown配置
        shutDown = RechargePaymentManager.getInstance().findActiveShutDown(RechargeTabType.BankCard);
        // Without a config there are no limits or payId for a deposit, so the activity is finished
        // and a network-error toast is shown.
        if (shutDown == null) {
            // Error. Show network exception and return.
            getActivity().finish();
            ToastUtil.show(getString(R.string.net_error));
            return;
        }

        binding.tvServer.setOnClickListener(this);

        // In this mode only tvServer gets a click listener; none of the form controls are wired.
        if (TextUtils.equals(shutDown.bqAction, "BQ_PAYMENT_SHOW_SUPPORT")) {
            // 显示提示文案
            binding.llIsClose.setVisibility(View.VISIBLE);
            binding.llAllBlock.setVisibility(View.GONE);
        } else {
            binding.recycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            adapter = new RechargePriceAdapter(getActivity());
            binding.recycleView.setAdapter(adapter);

            List<String> amounts = new ArrayList<>();
            amounts.add("1000");
            amounts.add("10000");
            amounts.add("50000");
            amounts.add("500000");
            amounts.add("1000000");

            // 过滤掉不符合要求的
            adapter.setPrices(RechargePaymentManager.getInstance().filterPrices(amounts, shutDown.getMinAmount(), shutDown.getMaxAmount()));

            // The hint is skipped when the minimum is negative. With min 100.0 and max 50000.0 it
            // reads "最少100, 最多50000"; when max is not above min, only "最少100" is shown. The cast
            // to long drops decimals, so 99.9 shows as 99.
            if (Float.compare(shutDown.getMinAmount(), 0.f) >= 0) {
                StringBuilder limit = new StringBuilder();
                limit.append("最少" + (long)shutDown.getMinAmount());
                if (Float.compare(shutDown.getMaxAmount(), shutDown.getMinAmount()) > 0) {
                    limit.append(", 最多" + (long)shutDown.getMaxAmount());
                }
                binding.edPrice.setHint(limit.toString());
            }

            // 支付方式
            setupPayMethods();

            updateTipText();

            // 获取汇款姓名
            loadDepositNames();

            adapter.setPriceListener(this);

            binding.tvSubmit.setOnClickListener(this);
            binding.tvBankcard.setOnClickListener(this);
            binding.rlName.setOnClickListener(this);
            binding.tvPaymethod.setOnClickListener(this);
            // NameInputFilter reports back through onValid (this fragment), and LengthFilter caps
            // the name at 50 characters.
            binding.edName.setFilters(new InputFilter[]{new NameInputFilter(this), new InputFilter.LengthFilter(50)});

            // The watcher is bound to the edit text and the config's range for the life of the
            // view.
            binding.edPrice.addTextChangedListener(new AmountRangeWatcher(binding.edPrice, shutDown.getMinAmount(), shutDown.getMaxAmount()));
        }
    }

    private void setupPayMethods() {
        List<BottomSheetSelectDialog.BottomModel> methods = new ArrayList<>();

        // If an AliPay_Quick_Code config exists with status false, Alipay and WeChat are left out
        // and three methods remain; otherwise all five are offered. submitDeposit and loadBankList
        // derive bqpaytype from the chosen text, not from these values.
        PaymentShutDownModel model = RechargePaymentManager.getInstance().findShutDown(RechargeTabType.AliPay_Quick_Code);
        if (model != null && !model.status) {
            methods.add(new BottomSheetSelectDialog.BottomModel("0", "网银转账"));
            methods.add(new BottomSheetSelectDialog.BottomModel("0", "手机银行"));
            methods.add(new BottomSheetSelectDialog.BottomModel("0", "其它方式转账"));
        } else {
            methods.add(new BottomSheetSelectDialog.BottomModel("2", "支付宝转账"));
            methods.add(new BottomSheetSelectDialog.BottomModel("0", "网银转账"));
            methods.add(new BottomSheetSelectDialog.BottomModel("0", "手机银行"));
            methods.add(new BottomSheetSelectDialog.BottomModel("1", "微信转账"));
            methods.add(new BottomSheetSelectDialog.BottomModel("0", "其它方式转账"));
        }

        payMethodDialog = new BottomSheetSelectDialog();
        payMethodDialog.setOnSelectListener(new BottomSheetSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, BottomSheetSelectDialog.BottomModel model) {
                // The bank list depends on bqpaytype, so a method change drops the chosen bank,
                // and the user must pick it again from a freshly loaded list.
                binding.tvPaymethod.setText(model.text);
                selectedBank = null;
                binding.tvBankcard.setText("");
            }
        });
        payMethodDialog.setItems(methods);
    }

    private void updateTipText() {
        // Uses the same condition as setupPayMethods, so the tip text names Alipay only when the
        // Alipay method is offered.
        PaymentShutDownModel model = RechargePaymentManager.getInstance().findShutDown(RechargeTabType.AliPay_Quick_Code);
        if (model != null && !model.status) {
            binding.tvTips2.setText("支持网银、手机银行、跨行充值");
        } else {
            binding.tvTips2.setText("支持网银、手机银行、支付宝、跨行充值");
        }
    }

    @Override
    public void onPriceSelected(int position, String text) {
        binding.edPrice.setText(text);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Before the names are loaded, the first tap only starts the load; showDepositNames builds
        // the sheet, and a later tap opens it.
        if (id == R.id.rl_name) {
            if (otherNameDialog != null) {
                otherNameDialog.show(getActivity().getSupportFragmentManager(), "");
            } else {
                loadDepositNames();
            }
        } else if (id == R.id.tv_bankcard) {
            loadBankList();
        } else if (id == R.id.tv_paymethod) {
            payMethodDialog.show(getActivity().getSupportFragmentManager(), "");
        } else if (id == R.id.tv_submit) {
            submitDeposit();
        } else if (id == R.id.tv_server) {
            openCustomerService();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openCustomerService() {
        LIVUserInfo userInfo = new LIVUserInfo();
        // Guests get an empty user info. Logged-in users get their id and a display name such as
        // "会员u1,3星级".
        if (UserHelper.INSTANT.isLoggedIn()) {
            userInfo.setUserId(UserHelper.INSTANT.getUserId());
            userInfo.setName("会员" + UserHelper.INSTANT.getUserName() + "," + UserHelper.INSTANT.getUserLevel() + "星级");
        }
        LiveChatHelper.startLiveChat(getActivity(), userInfo, "", "");
    }

    @Override
    public void onValid() {
        // 清空选择的银行
        binding.tvBankcard.setText("");
        selectedBank = null;
    }

    /**
     * Uses the typed text when no server name is selected or when the selected entry has an empty
     * value (the appended "其他姓名" entry); otherwise it uses the selected server name.
     */
    private String resolveDepositor() {
        String customText = binding.edName.getText().toString().trim();
        if (selectedDeposit == null || TextUtils.isEmpty(selectedDeposit.value)) {
            return customText;
        } else {
            return selectedDeposit.text;
        }
    }

    private void submitDeposit() {
        if (shutDown == null) {
            ToastUtil.show(getString(R.string.select_paymethod_please));
            return;
        }

        // 核实所有字段
        String depositor = resolveDepositor();

        // Checks run in order: name present, name at least 2 characters, amount present, amount in
        // range, method chosen, bank chosen. The first failure shows its toast and stops the
        // submit.
        if (TextUtils.isEmpty(depositor)) {
            ToastUtil.show(getString(R.string.input_chinese_name));
            return;
        }

        if (depositor.length() < 2) {
            ToastUtil.show(getString(R.string.depositor_name_short));
            return;
        }

        String price = binding.edPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtil.show(getString(R.string.depositor_is_empty));
            return;
        }

        // validateAmount reports its own failure, so nothing is shown here.
        if (!RechargePaymentManager.getInstance().validateAmount(getActivity(), shutDown, price)) {
            return;
        }

        // Declared final because the success callback puts it into the Intent.
        final String payMethod = binding.tvPaymethod.getText().toString().trim();
        if (TextUtils.isEmpty(payMethod)) {
            ToastUtil.show(getString(R.string.select_paymethod_please2));
            return;
        }

        if (selectedBank == null) {
            ToastUtil.show(getString(R.string.select_bank_please));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("depositAccNo", "");
        params.put("depositor", depositor);
        params.put("payId", shutDown.payId);
        params.put("amount", price);
        params.put("bankcode", selectedBank.bankCode);
        params.put("remark", payMethod);
        // The code is matched on the displayed text, so "微信转账" sends "1", "支付宝转账" sends "2", and
        // every other method sends "0".
        if (payMethod.contains("支付宝")) {
            params.put("bqpaytype", "2");
        } else if (payMethod.contains("微信")) {
            params.put("bqpaytype", "1");
        } else {
            params.put("bqpaytype", "0");
        }
        // The "其他姓名" entry sends "other". When no server names were loaded, selectedDeposit is
        // null and reference_id is left out.
        if (selectedDeposit != null) {
            params.put("reference_id", TextUtils.isEmpty(selectedDeposit.value) ? "other" : selectedDeposit.value);
        }

        HttpClient.with(BankcardFragment.this).post("A05/payment/quickBankPay", params, new NetCallback<QuikBankPayModel>() {
            @Override
            public void handleData(QuikBankPayModel payModel) {
                // Dismisses the progress dialog shown after the post below; every callback path
                // dismisses it.
                ProgressDialogUtils.dismiss();

                if (payModel != null) {
                    Intent intent = new Intent(getActivity(), RechargeBankcardActivity.class);
                    intent.putExtra("quik_bank_model", payModel);
                    intent.putExtra("bankcard_holder", depositor);
                    intent.putExtra("BankModel", selectedBank);
                    intent.putExtra("pay_method", payMethod);
                    startActivity(intent);

                    // Runs after the Intent has already taken selectedBank, so clearing the form
                    // does not affect the opened activity. selectedDeposit is kept.
                    resetForm();
                }
            }

            @Override
            public void handleError(NetException net) {
                super.handleError(net);
                // This code means an earlier deposit is still pending. The message carries the
                // bill number before the first "||", for example "B123||text" gives "B123". The
                // dialog lets the user cancel that order so a new one can be made.
                if (AppConstants.sentinelCode.equals(net.systemCode)) {
                    // split always returns at least one element, so index 0 exists even when the
                    // message has no "||".
                    String billNo = net.message.split("\\|\\|")[0];
                    PromptDialog promptDialog = new PromptDialog();
                    promptDialog.setContentText("您上笔充值尚未添加，需要取消上笔充值才可进行下笔充值")
                            .setCancelClickListener(view -> {
                                cancelOrder(billNo, promptDialog, view);
                            })
                            .showIfNotAdded(getFragmentManager());

                } else {
                    ToastUtil.showError(net.message);
                }

                ProgressDialogUtils.dismiss();
            }

            private void cancelOrder(String billNo, PromptDialog promptDialog, View view) {
                Map<String, String> params = new HashMap<>();
                params.put("billno", billNo);
                params.put("remark", "");
                // setShowError(false) leaves the error display to the handleError below. The
                // prompt is dismissed whether the cancel succeeds or fails.
                HttpClient.with(BankcardFragment.this)
                        .setShowError(false)
                        .post("A05/payment/cancelOrder", params, new NetCallback<Object>() {
                            @Override
                            public void handleData(Object o) {
                                ToastUtil.showSuccess("取消成功");
                                promptDialog.dismissAllowingStateLoss();
                            }

                            @Override
                            public void handleError(NetException net) {
                                super.handleError(net);
                                ToastUtil.showError(net.message);
                                promptDialog.dismissAllowingStateLoss();
                            }
                        });
            }
        });
        ProgressDialogUtils.show(getActivity());
    }

    /**
     * Clears the amount, the grid selection, the method and the bank. The chosen server depositor
     * name and the visibility of the name views stay as they are.
     */
    private void resetForm() {
        binding.edName.setText("");
        binding.edPrice.setText("");

        if (adapter != null) {
            adapter.setSelectedPosition(-1);
        }

        binding.tvPaymethod.setText("");
        selectedBank = null;
        binding.tvBankcard.setText("");
    }

    private void loadBankList() {
        String payMethod = binding.tvPaymethod.getText().toString().trim();
        // A method is required first, because it decides the bqpaytype the bank list is fetched
        // for.
        if (TextUtils.isEmpty(payMethod)) {
            ToastUtil.show("请先选择汇款方式");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // A server name sends its reference id and name. Otherwise the typed name is required and
        // is sent as the depositor.
        if (selectedDeposit != null && !TextUtils.isEmpty(selectedDeposit.value)) {
            params.put("reference_id", selectedDeposit.value);
            params.put("depositor", selectedDeposit.text);
        } else {
            String name = binding.edName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(getString(R.string.depositor_not_empty));
                return;
            }

            params.put("depositor", name);
        }
        // For any selected entry this puts reference_id again with that entry's value. For "其他姓名"
        // the value is the empty string.
        if (selectedDeposit != null) {
            params.put("reference_id", selectedDeposit.value);
        }

        if (payMethod.contains("支付宝")) {
            params.put("bqpaytype", "2");
        } else if (payMethod.contains("微信")) {
            params.put("bqpaytype", "1");
        } else {
            params.put("bqpaytype", "0");
        }

        HttpClient.with(BankcardFragment.this).post("A05/payment/quickBankList", params, new NetCallback<BankListModel>(false, true) {
            @Override
            public void handleData(BankListModel model) {
                ProgressDialogUtils.dismiss();

                // A null model, a null list and an empty list all end in the same "暂无银行!" toast,
                // and no sheet is opened.
                if (model == null || model.bankList == null || model.bankList.size() == 0) {
                    ToastUtil.show("暂无银行!");
                    return;
                }
                showBankList(model.bankList);
            }

            @Override
            public void handleError(NetException e) {
                super.handleError(e);
                ProgressDialogUtils.dismiss();
            }
        });
        ProgressDialogUtils.show(getActivity());
    }

    /**
     * 获取汇款姓名
     */
    private void loadDepositNames() {
        // No parameters are sent. An empty or null result switches the form to free-text name
        // entry.
        HttpClient.with(this).post("A05/payment/getQuickBankDeposit", null, new NetCallback<List<ManualDepositModel>>(true) {
            @Override
            public void handleData(List<ManualDepositModel> models) {
                if (models == null || models.size() == 0) {
                    binding.tvName.setVisibility(View.GONE);
                    binding.edName.setVisibility(View.VISIBLE);
                } else {
                    showDepositNames(models);
                }
            }
        });
    }

    private void showDepositNames(List<ManualDepositModel> models) {
        binding.tvName.setVisibility(View.VISIBLE);
        // The first name is shown and preselected, so a user with a single name never has to open
        // the sheet.
        binding.tvName.setText(models.get(0).depositBy);

        binding.edName.setVisibility(View.GONE);

        selectedDeposit = new BottomSheetSelectDialog.BottomModel(models.get(0).referenceId, models.get(0).depositBy);

        List<BottomSheetSelectDialog.BottomModel> models1 = new ArrayList<>();
        for (ManualDepositModel model1 : models) {
            models1.add(new BottomSheetSelectDialog.BottomModel(model1.referenceId, model1.depositBy));
        }
        // The appended entry has an empty value. resolveDepositor and onDepositNameSelected use
        // that empty value to switch to the typed name.
        models1.add(new BottomSheetSelectDialog.BottomModel("", "其他姓名"));

        otherNameDialog = new BottomSheetSelectDialog();
        otherNameDialog.setItems(models1);
        otherNameDialog.setOnSelectListener(this::onDepositNameSelected);
    }

    private void onDepositNameSelected(int position, BottomSheetSelectDialog.BottomModel model) {
        selectedDeposit = model;
        binding.tvName.setText(model.text);
        // 清空选择的银行
        selectedBank = null;
        binding.tvBankcard.setText("");

        // The typed name is cleared on every selection, so a name typed earlier is not sent with a
        // server name.
        binding.edName.setText("");
        if ("其他姓名".equals(model.text)) {
            binding.edName.setHint(getResources().getString(R.string.input_chinese_name));
        }

        // The free-text field is shown only for the empty-value entry, which matches how
        // resolveDepositor picks its source.
        if (TextUtils.isEmpty(model.value)) {
            binding.edName.setVisibility(View.VISIBLE);
        } else {
            binding.edName.setVisibility(View.GONE);
        }
    }

    /**
     * A new sheet is built on each load. The items are added in list order, so the selected
     * position indexes straight back into list.
     */
    private void showBankList(final List<BankModel> list) {
        List<BottomSheetSelectDialog.BottomModel> models = new ArrayList<>();
        for (BankModel model : list) {
            models.add(new BottomSheetSelectDialog.BottomModel(model.bankCode, model.bankName));
        }

        BottomSheetSelectDialog dialog = new BottomSheetSelectDialog();
        dialog.setItems(models);
        dialog.setOnSelectListener((position, model) -> {
            BankcardFragment.this.binding.tvBankcard.setText(model.text);
            selectedBank = list.get(position);
        });
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }
}
