/*
 * Builds a recharge form for one payment family. The user picks among the channels that
 * RechargePaymentManager reports enabled, then chooses or types an amount and submits. Each method
 * selection runs updatePayMethodUi, which shows the matching fields and loads the active
 * PaymentShutDownModel into paymentConfig. It then picks preset or server amounts, and
 * updateAmountLimits resets the amount fields and the range watcher. The quick code method also
 * needs a depositor name and a bank from loadBankList, then posts a transfer and opens
 * QrCodeActivity when a QR code comes back. The other methods validate the amount and hand it to
 * requestOnlinePay.
 */
package com.selsavan.app.recharge.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.api.AppConstants;
import app.callback.NetCallback;
import app.databinding2.RechargeCommonBinding;
import app.ui.recharge.RechargePriceAdapter;

import toast.ToastUtil;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.selsavan.app.activitys.QrCodeActivity;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.recharge.model.BankListModel;
import com.selsavan.app.recharge.model.BankModel;
import com.selsavan.app.recharge.model.ManualDepositModel;
import com.selsavan.app.recharge.model.PaymentShutDownModel;
import com.selsavan.app.recharge.model.QuikBankPayModel;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.recharge.utils.AmountRangeWatcher;
import com.selsavan.app.recharge.utils.RechargePaymentManager;
import com.selsavan.app.views.BottomSheetSelectDialog;
import com.selsavan.app.widget.PromptDialog;

import dialog.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class AliPayFragment extends BaseFragment<RechargeCommonBinding>
    implements View.OnClickListener, RechargePriceAdapter.PriceSelectListener {

  /**
   * These are the values of the entries in payMethods; submitPayment and updatePayMethodUi switch
   * on them to choose a flow.
   */
  private static final String PAY_METHOD = "method_pay";
  private static final String PAY_METHOD_CODE = "method_pay_code";
  private static final String PAY_METHOD_CODE_W = "method_pay_code_w";
  private static final String PAY_METHOD_QUICK_CODE = "method_pay_quick_code";

  private List<BottomSheetSelectDialog.BottomModel> payMethods;
  private BottomSheetSelectDialog payMethodDialog;
  private RechargePriceAdapter amountAdapter;
  /**
   * Index into payMethods of the chosen method. It stays -1 when no channel is enabled, because
   * the method dialog then has no rows to pick.
   */
  private int selectedMethodIndex = -1;
  private AmountRangeWatcher amountWatcher;
  private BottomSheetSelectDialog bankSelectDialog;
  /**
   * Bank picked for the quick code transfer; onManualDepositSelected clears it whenever a
   * depositor entry is picked.
   */
  private BankModel selectedBank;
  /**
   * True while paymentConfig supplies its own amountList; etAmount is then hidden, and the submit
   * methods read tvFixedAmount instead.
   */
  private boolean useServerAmounts = false;
  /**
   * Depositor picked from the server list: value holds its reference id and text holds the name.
   * An empty value marks the trailing entry for typing another name.
   */
  private BottomSheetSelectDialog.BottomModel selectedManualDeposit;

  /**
   * Preset amounts handed to the adapter. They are cleared and refilled on each method change, so
   * the list object is reused rather than replaced.
   */
  private List<String> amountOptions;

  /**
   * Active configuration for the chosen channel, or null when none was found; submitPayment stops
   * while it is null.
   */
  private PaymentShutDownModel paymentConfig;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_recharge_common;
  }

  @Override
  protected void initView() {

    // Three columns of preset amounts. This initial list is replaced in updatePayMethodUi as soon
    // as a method is preselected below.
    binding.rvAmounts.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    amountAdapter = new RechargePriceAdapter(getActivity());
    binding.rvAmounts.setAdapter(amountAdapter);
    amountOptions = new ArrayList<>();
    amountOptions.add("100");
    amountOptions.add("1000");
    amountOptions.add("2000");
    amountOptions.add("3000");
    amountOptions.add("5000");
    amountAdapter.setPrices(amountOptions);

    payMethods = new ArrayList<>();
    // Channels are added in a fixed order, so the first enabled one becomes the default; for
    // example, with only the plain and code channels enabled, the plain one is index 0.
    if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.AliPay_Code_W)) {
      payMethods.add(
          new BottomSheetSelectDialog.BottomModel(PAY_METHOD_CODE_W, getString(R.string.alipay_w))
              .setHtml(true));
    }
    if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.AliPay)) {
      payMethods.add(new BottomSheetSelectDialog.BottomModel(PAY_METHOD, getString(R.string.pay_app_ii)));
    }
    if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.AliPay_Code)) {
      payMethods.add(
          new BottomSheetSelectDialog.BottomModel(PAY_METHOD_CODE, getString(R.string.pay_code)));
    }
    if (RechargePaymentManager.getInstance().isChannelEnabled(RechargeTabType.AliPay_Quick_Code)) {
      payMethods.add(
          new BottomSheetSelectDialog.BottomModel(
                  PAY_METHOD_QUICK_CODE, getString(R.string.alipay_quick_code))
              .setHtml(true));
    }
    payMethodDialog = new BottomSheetSelectDialog();
    payMethodDialog.setOnSelectListener(
        new BottomSheetSelectDialog.OnSelectListener() {
          @Override
          public void onSelect(int position, BottomSheetSelectDialog.BottomModel model) {
            selectedMethodIndex = position;
            // Entries flagged isHtml carry markup and are rendered through Html.fromHtml; the
            // others are set as plain text.
            if (model.isHtml) {
              binding.tvPaymethod.setText(Html.fromHtml(model.text));
            } else {
              binding.tvPaymethod.setText(model.text);
            }

            updatePayMethodUi();
          }
        });
    payMethodDialog.setItems(payMethods);
    // With no enabled channel nothing is preselected and paymentConfig stays null, so a submit
    // only shows the select-method prompt.
    if (payMethods.size() > 0) {
      selectedMethodIndex = 0;
      if (payMethods.get(0).isHtml) {
        binding.tvPaymethod.setText(Html.fromHtml(payMethods.get(0).text));
      } else {
        binding.tvPaymethod.setText(payMethods.get(0).text);
      }
      updatePayMethodUi();
    }
    amountAdapter.setPriceListener(this);

    binding.tvPaymethod.setOnClickListener(this);
    binding.tvSubmit.setOnClickListener(this);
    binding.tvBankcard.setOnClickListener(this);
    binding.rlName.setOnClickListener(this);
  }

  @Override
  protected void initData() {}

  @Override
  public void onPriceSelected(int position, String price) {
    // The price goes into both fields because only one of them is visible, depending on
    // useServerAmounts.
    binding.etAmount.setText(price);
    binding.tvFixedAmount.setText(price);
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    switch (v.getId()) {
      case R.id.tv_paymethod:
        payMethodDialog.show(getActivity().getSupportFragmentManager(), "");
        break;
      case R.id.tv_bankcard:
        loadBankList();
        break;
      case R.id.rl_name:
        // The depositor picker exists only after loadManualDeposit has returned at least one
        // entry; until then a click retries the load.
        if (bankSelectDialog != null) {
          bankSelectDialog.show(getActivity().getSupportFragmentManager(), "");
        } else {
          loadManualDeposit();
        }
        break;
      case R.id.tv_submit:
        submitPayment();
        break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  private void loadBankList() {
    Map<String, String> param = new HashMap<>();

    // A server depositor with a reference id supplies both fields. Otherwise, including the
    // typed-name entry, the typed name is required, and an empty name stops the request with a
    // notice.
    if (selectedManualDeposit != null && !TextUtils.isEmpty(selectedManualDeposit.value)) {
      param.put("reference_id", selectedManualDeposit.value);
      param.put("depositor", selectedManualDeposit.text);
    } else {

      String name = binding.edName.getText().toString().trim();
      if (TextUtils.isEmpty(name)) {
        ToastUtil.showInfo(getString(R.string.depositor_not_empty));
        return;
      }

      param.put("depositor", name);
    }

    // Any picked entry adds its reference_id, which is empty for the typed-name entry.
    if (selectedManualDeposit != null) {
      param.put("reference_id", selectedManualDeposit.value);
    }

    param.put("bqpaytype", "2");
    // The progress dialog is shown right after post, and both callbacks dismiss it.
    HttpClient.with(this)
        .post("A05/payment/quickBankList", param, new NetCallback<BankListModel>(false, true) {
          @Override
          public void handleData(BankListModel model) {
            ProgressDialogUtils.dismiss();
            // A missing or empty list only shows a notice and leaves any earlier bank choice as it
            // was.
            if (model != null && model.bankList != null && model.bankList.size() != 0) {
              showBankDialog(model.bankList);
            } else {
              ToastUtil.showInfo("暂无银行!");
            }
          }

          @Override
          public void handleError(NetException e) {
            super.handleError(e);
            ProgressDialogUtils.dismiss();
          }
        });
    ProgressDialogUtils.show(getActivity());
  }

  private void showBankDialog(List<BankModel> bankList) {
    List<BottomSheetSelectDialog.BottomModel> bottomList = new ArrayList<>();
    for (BankModel bank : bankList) {
      bottomList.add(new BottomSheetSelectDialog.BottomModel(bank.bankCode, bank.bankName));
    }

    BottomSheetSelectDialog setPasswordDialog = new BottomSheetSelectDialog();
    setPasswordDialog.setItems(bottomList);
    setPasswordDialog.setOnSelectListener(
        (position, model) -> onBankSelected(bankList, position, model));
    setPasswordDialog.show(getActivity().getSupportFragmentManager(), "");
  }

  private void onBankSelected(
      List bankList, int position, BottomSheetSelectDialog.BottomModel model) {
    binding.tvBankcard.setText(model.text);
    selectedBank = (BankModel) bankList.get(position);
  }

  private void submitPayment() {
    // paymentConfig is null when no method is chosen or findActiveShutDown found nothing for the
    // chosen tab type.
    if (paymentConfig == null) {
      ToastUtil.showInfo(getString(R.string.select_paymethod_please));
      return;
    }

    // Every entry's value is one of the four constants, so each chosen method reaches exactly one
    // submit path.
    switch (payMethods.get(selectedMethodIndex).value) {
      case PAY_METHOD:
        submitAliPay();
        break;
      case PAY_METHOD_CODE:
        submitAliPayCode();
        break;
      case PAY_METHOD_CODE_W:
        submitAliPayCodeW();
        break;
      case PAY_METHOD_QUICK_CODE:
        submitQuickCode();
        break;
    }
  }

  /**
   * A server depositor with a reference id takes priority over the typed name. The typed-name
   * entry has an empty value, so its name comes from edName.
   */
  private String getDepositorName() {
    String name = binding.edName.getText().toString().trim();

    if (selectedManualDeposit != null && !TextUtils.isEmpty(selectedManualDeposit.value)) {
      return selectedManualDeposit.text;
    }

    return name;
  }

  private void submitQuickCode() {

    // Checks run in order: name, length, amount, range, then bank. The first failure shows its
    // message and stops, so each tap shows at most one notice.
    final String name = getDepositorName();
    if (TextUtils.isEmpty(name)) {
      ToastUtil.showInfo(getString(R.string.input_chinese_name));
      return;
    }

    if (name.length() < 2) {
      ToastUtil.showInfo(getString(R.string.depositor_name_short));
      return;
    }

    String amount = binding.etAmount.getText().toString().trim();
    if (TextUtils.isEmpty(amount)) {
      ToastUtil.showInfo(getString(R.string.depositor_is_empty));

      return;
    }
    // Only the boolean result is used; this method adds no message when validation fails.
    if (!RechargePaymentManager.getInstance()
        .validateAmount(getActivity(), paymentConfig, amount)) {
      return;
    }

    if (selectedBank == null) {
      ToastUtil.showInfo(getString(R.string.select_bank_please));
      return;
    }

    final Map<String, String> param = new HashMap<>();

    // depositAccNo is sent empty, and bqpaytype is fixed to "2", the same as in the bank list
    // request.
    param.put("depositAccNo", "");
    param.put("depositor", name);
    param.put("payId", paymentConfig.payId);
    param.put("amount", amount);
    param.put("bankcode", selectedBank.bankCode);
    if (payMethods.get(selectedMethodIndex).value == PAY_METHOD_QUICK_CODE) {
      param.put("remark", "支付宝快速扫码转账");
    } else {
      param.put("remark", "支付宝");
    }
    param.put("bqpaytype", "2");
    // The typed-name entry has an empty value and is sent as "other"; a server depositor sends its
    // reference id, and with no picked entry the key is left out.
    if (selectedManualDeposit != null) {
      param.put(
          "reference_id",
          TextUtils.isEmpty(selectedManualDeposit.value) ? "other" : selectedManualDeposit.value);
    }

    // The response acts only when qrCode is present: it passes amount and qrcode to QrCodeActivity
    // and finishes the host activity.
    HttpClient.with(this)
        .setLoading(false)
        .post("A05/payment/quickBankPay", param, new NetCallback<QuikBankPayModel>() {
          @Override
          public void handleData(QuikBankPayModel model) {
            if (model != null && model.qrCode != null) {
              Intent intent = new Intent(getActivity(), QrCodeActivity.class);
              intent.putExtra("amount", model.amount);
              intent.putExtra("qrcode", model.qrCode);

              startActivity(intent);

              getActivity().finish();
            }
          }

          @Override
          public void handleError(NetException ex) {
            super.handleError(ex);
            // For this error code the message carries a bill number before a "||" separator; for
            // example, "B123||text" gives "B123". The prompt's cancel button then posts
            // cancelOrder for that bill.
            if (AppConstants.sentinelCode.equals(ex.systemCode)) {
              String billNo = ex.message.split("\\|\\|")[0];
              final String message = "您上笔充值尚未添加，需要取消上笔充值才可进行下笔充值";
              PromptDialog dialog = new PromptDialog();
              dialog
                  .setContentText(message)
                  .setCancelClickListener(v -> cancelOrder(billNo, dialog, v))
                  .showIfNotAdded(getFragmentManager());
            } else {
              ToastUtil.showError(ex.message);
            }
          }

          // Posts the bill number with an empty remark. Both outcomes dismiss the prompt, allowing
          // state loss, because the reply may arrive after the fragment's state has been saved.
          private void cancelOrder(String billNo, PromptDialog dialog, View v) {
            Map<String, String> params = new HashMap<>();
            params.put("billno", billNo);
            params.put("remark", "");
            HttpClient.with(AliPayFragment.this)
                .setLoading(false)
                .post("A05/payment/cancelOrder", params, new NetCallback<Object>() {
                  @Override
                  public void handleData(Object o) {
                    ToastUtil.showSuccess("取消成功");
                    dialog.dismissAllowingStateLoss();
                  }

                  @Override
                  public void handleError(NetException exception) {
                    super.handleError(exception);
                    ToastUtil.showError(exception.message);
                    dialog.dismissAllowingStateLoss();
                  }
                });
          }
        });
  }

  private void submitAliPay() {

    // Reads tvFixedAmount when the server amount list is shown, because etAmount is hidden in that mode.
    String amount =
        (useServerAmounts ? binding.tvFixedAmount.getText().toString() : binding.etAmount.getText().toString()).trim();

    if (!RechargePaymentManager.getInstance()
        .validateAmount(getActivity(), paymentConfig, amount)) {
      return;
    }
    // The pay type "9" and the tab type are passed unchanged to requestOnlinePay, which makes the
    // request.
    RechargePaymentManager.getInstance()
        .requestOnlinePay(this, amount, paymentConfig.payId, "9", RechargeTabType.AliPay);
  }

  private void submitAliPayCode() {

    // Same source choice as submitAliPay: tvFixedAmount is used while server amounts are in use,
    // etAmount otherwise.
    String amount =
        (useServerAmounts ? binding.tvFixedAmount.getText().toString() : binding.etAmount.getText().toString()).trim();
    if (!RechargePaymentManager.getInstance()
        .validateAmount(getActivity(), paymentConfig, amount)) {

      return;
    }
    // Differs from the other two online methods only in the pay type string and tab type passed
    // on.
    RechargePaymentManager.getInstance()
        .requestOnlinePay(this, amount, paymentConfig.payId, "5", RechargeTabType.AliPay_Code);
  }

  private void submitAliPayCodeW() {

    String amount =
        (useServerAmounts ? binding.tvFixedAmount.getText().toString() : binding.etAmount.getText().toString()).trim();
    if (!RechargePaymentManager.getInstance()
        .validateAmount(getActivity(), paymentConfig, amount)) {

      return;
    }

    RechargePaymentManager.getInstance()
        .requestOnlinePay(this, amount, paymentConfig.payId, "9", RechargeTabType.AliPay_Code_W);
  }

  private void updatePayMethodUi() {

    // Reached only after an index has been set, either by initView or by the method dialog's
    // listener.
    BottomSheetSelectDialog.BottomModel methodModel = payMethods.get(selectedMethodIndex);

    // bank transfer fields are hidden unless the quick code method is chosen
    binding.rlName.setVisibility(View.GONE);
    binding.rlBankcard.setVisibility(View.GONE);

    RechargeTabType tabType;
    switch (methodModel.value) {
      case PAY_METHOD_QUICK_CODE:
        // The quick code method looks up the BankCard configuration and starts loading depositor
        // names for the name row.
        tabType = RechargeTabType.BankCard;
        binding.rlName.setVisibility(View.VISIBLE);
        binding.rlBankcard.setVisibility(View.VISIBLE);
        binding.scanCodeView.setVisibility(View.GONE);
        loadManualDeposit();
        break;
      case PAY_METHOD_CODE:
        tabType = RechargeTabType.AliPay_Code;
        binding.scanCodeView.setVisibility(View.VISIBLE);
        break;

      case PAY_METHOD_CODE_W:
        tabType = RechargeTabType.AliPay_Code_W;
        binding.scanCodeView.setVisibility(View.VISIBLE);
        break;
      case PAY_METHOD:
      default:
        tabType = RechargeTabType.AliPay;
        binding.scanCodeView.setVisibility(View.GONE);
        break;
    }

    // Recomputed on every method change. A null result still resets the presets and shows
    // etAmount, but updateAmountLimits then returns early, so the old hint and watcher stay.
    paymentConfig = RechargePaymentManager.getInstance().findActiveShutDown(tabType);

    // Bank transfer uses larger presets, trimmed by filterPrices to the config's minimum and
    // maximum; updateAmountLimits filters them again with the same bounds.
    if (tabType == RechargeTabType.BankCard && paymentConfig != null) {
      useServerAmounts = false;
      amountOptions.clear();
      amountOptions.add("1000");
      amountOptions.add("10000");
      amountOptions.add("50000");
      amountOptions.add("500000");
      amountOptions.add("1000000");
      amountAdapter.setPrices(
          RechargePaymentManager.getInstance()
              .filterPrices(
                  amountOptions, paymentConfig.getMinAmount(), paymentConfig.getMaxAmount()));
      binding.etAmount.setVisibility(View.VISIBLE);
      binding.tvFixedAmount.setVisibility(View.GONE);
    } else {

      amountOptions.clear();
      amountOptions.add("100");
      amountOptions.add("1000");
      amountOptions.add("2000");
      amountOptions.add("3000");
      amountOptions.add("5000");
      // amountOptions is refilled in both branches, but it is only shown when the server
      // amountList is missing or empty.
      if (paymentConfig != null && paymentConfig.amountList.size() > 0) {
        useServerAmounts = true;
        amountAdapter.setPrices(paymentConfig.amountList);
        binding.etAmount.setVisibility(View.GONE);
        binding.tvFixedAmount.setVisibility(View.VISIBLE);
      } else {
        useServerAmounts = false;
        amountAdapter.setPrices(amountOptions);
        binding.etAmount.setVisibility(View.VISIBLE);
        binding.tvFixedAmount.setVisibility(View.GONE);
      }
    }

    // Runs last so that hints, the watcher and preset filtering see the paymentConfig and
    // useServerAmounts set above.
    updateAmountLimits();
  }

  private void loadManualDeposit() {

    // Sent without parameters. A missing or empty list falls back to typing the name in edName;
    // otherwise the first entry is preselected.
    HttpClient.with(this)
        .setLoading(false)
        .post("A05/payment/getQuickBankDeposit", null, new NetCallback<List<ManualDepositModel>>(true) {
          @Override
          public void handleData(List<ManualDepositModel> models) {

            if (models == null || models.size() == 0) {
              binding.tvName.setVisibility(View.GONE);
              binding.edName.setVisibility(View.VISIBLE);
              return;
            }
            showManualDeposits(models);
          }
        });
  }

  private void showManualDeposits(List<ManualDepositModel> banks) {
    binding.tvName.setVisibility(View.VISIBLE);
    // The first server entry is preselected, so submitting without opening the picker uses its
    // name and reference id.
    binding.tvName.setText(banks.get(0).depositBy);
    binding.edName.setVisibility(View.GONE);

    selectedManualDeposit =
        new BottomSheetSelectDialog.BottomModel(banks.get(0).referenceId, banks.get(0).depositBy);

    List<BottomSheetSelectDialog.BottomModel> bottomList = new ArrayList<>();
    for (ManualDepositModel bank : banks) {
      bottomList.add(new BottomSheetSelectDialog.BottomModel(bank.referenceId, bank.depositBy));
    }
    // The trailing entry has an empty value, which getDepositorName, loadBankList and
    // submitQuickCode treat as a typed name.
    bottomList.add(new BottomSheetSelectDialog.BottomModel("", "其他姓名"));

    bankSelectDialog = new BottomSheetSelectDialog();
    bankSelectDialog.setItems(bottomList);
    // The picker is built here but not shown; clicks on rl_name open it later.
    bankSelectDialog.setOnSelectListener(this::onManualDepositSelected);
  }

  private void onManualDepositSelected(int position, BottomSheetSelectDialog.BottomModel model) {
    selectedManualDeposit = model;
    binding.tvName.setText(model.text);
    // 清空选择的银行
    selectedBank = null;
    // The bank list request carries the depositor, so the bank label and the typed name are reset
    // together with the bank.
    binding.tvBankcard.setText("");
    binding.edName.setText("");
    if ("其他姓名".equals(model.text)) {
      binding.edName.setHint(getResources().getString(R.string.input_chinese_name));
    }
    // Only the empty-value entry shows edName for typing; picking a server name hides it.
    if (TextUtils.isEmpty(model.value)) {
      binding.edName.setVisibility(View.VISIBLE);
    } else {
      binding.edName.setVisibility(View.GONE);
    }
  }

  private void updateAmountLimits() {
    if (paymentConfig == null) {
      return;
    }
    // Limits apply only when the minimum is zero or more. For example, min 100 and max 5000 give
    // "最少100, 最多5000", while a max not above the min leaves only the minimum part. Values are cut
    // to long for display.
    if (Float.compare(paymentConfig.getMinAmount(), 0f) >= 0) {
      StringBuilder builder = new StringBuilder("");
      builder.append("最少" + (long) paymentConfig.getMinAmount());

      if (Float.compare(paymentConfig.getMaxAmount(), paymentConfig.getMinAmount()) > 0) {
        builder.append(", 最多" + (long) paymentConfig.getMaxAmount());
      }
      // Both amount fields are cleared on each refresh, so a method change drops any amount
      // entered earlier.
      binding.etAmount.setText("");
      binding.tvFixedAmount.setText("");
      binding.etAmount.setHint(builder.toString());
      binding.tvFixedAmount.setHint(builder.toString());
      if (amountWatcher == null) {
        amountWatcher =
            new AmountRangeWatcher(
                binding.etAmount, paymentConfig.getMinAmount(), paymentConfig.getMaxAmount());
      } else {
        // The old watcher is removed first, so only one range check stays attached to etAmount.
        binding.etAmount.removeTextChangedListener(amountWatcher);
        amountWatcher =
            new AmountRangeWatcher(
                binding.etAmount, paymentConfig.getMinAmount(), paymentConfig.getMaxAmount());
      }
      binding.etAmount.addTextChangedListener(amountWatcher);
      // With server amounts the adapter already holds amountList, so the presets are filtered only
      // otherwise.
      if (!useServerAmounts) {
        amountAdapter.setPrices(
            RechargePaymentManager.getInstance()
                .filterPrices(
                    amountOptions, paymentConfig.getMinAmount(), paymentConfig.getMaxAmount()));
      }
    }
  }
}
