/*
 * Shows a dialog that can't be cancelled and reports a completed rebate amount. Callers may set a
 * ButtonClickListener and then call showWithAmount, which stores the amount before show() so that
 * onCreateView can format it into tvAmount. Both the close icon and the done text notify the
 * listener and then dismiss the dialog.
 */
package com.selsavan.app.rebate.dialog;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding2.DialogRebateSuccessBinding;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.selsavan.app.utils.UiUtils;

import java.util.Locale;

@NBSInstrumented
public class RebateSuccessDialog extends DialogFragment implements View.OnClickListener {

  public interface ButtonClickListener {
    void onRebateSuccessDialogButtonClick();
  }

  private ButtonClickListener buttonClickListener;

  DialogRebateSuccessBinding binding;

  /**
   * Defaults to 0, so a dialog shown through plain show() displays 0.00.
   */
  private double amount = 0d;

  public void setButtonClickListener(ButtonClickListener buttonClickListener) {
    this.buttonClickListener = buttonClickListener;
  }

  public void showWithAmount(FragmentManager fragmentManager, double amount) {
    // The amount is stored even when the dialog is already added, but a shown dialog keeps its old
    // text, because the amount is only read when the view is created.
    this.amount = amount;
    if (!isAdded()) {
      show(fragmentManager, "RebateSuccessDialog");
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.dialog_rebate_success, container, false);
    binding.ivClose.setOnClickListener(this);
    binding.tvDone.setOnClickListener(this);

    // Two decimals in the default locale; for example, an amount of 12.5 is shown as 12.50.
    binding.tvAmount.setText(String.format(Locale.getDefault(), "本次洗码：\u00a5%1$.2f", amount));

    // Back presses and outside taps don't close the dialog, so closing goes through onClick, where
    // the listener runs before dismiss.
    setCancelable(false);
    return binding.getRoot();
  }

  @Override
  public void onStart() {
    super.onStart();
    // A transparent window background lets the inflated layout show without the default dialog
    // frame behind it.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    UiUtils.hideKeyboardDelayed(getActivity());
    switch (v.getId()) {
      case R.id.iv_close:
      case R.id.tv_done:
        if (buttonClickListener != null) {
          buttonClickListener.onRebateSuccessDialogButtonClick();
        }
        dismiss();
        break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
