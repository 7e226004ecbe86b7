/*
 * Watches an EditText and caps the typed amount. When the text exceeds the maximum, it shows a
 * toast with both bounds and replaces the text with the maximum.
 */
package com.selsavan.app.recharge.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import toast.ToastUtil;

public class AmountRangeWatcher implements TextWatcher {
    private long minAmount;
    private long maxAmount;
    private EditText editText;

    /**
     * Both bounds are cast to long, dropping any fraction, so 99.9 becomes 99. The minimum appears
     * only in the toast and is never enforced.
     */
    public AmountRangeWatcher(EditText editText, double minAmount, double maxAmount) {
        this.editText = editText;
        this.minAmount = (long) minAmount;
        this.maxAmount = (long) maxAmount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A max of 0 or less disables the check. Digits too many for a long are above any max.
        if (TextUtils.isEmpty(s) || maxAmount <= 0) return;
        long amount;
        try {
            amount = Long.parseLong(s.toString());
        } catch (NumberFormatException e) {
            // Any other non-numeric text lands here too, so typing "-" alone is treated as above
            // the maximum and replaced by it.
            amount = Long.MAX_VALUE;
        }
        if (amount > maxAmount) {
            ToastUtil.show("最少" + minAmount + ", 最多" + maxAmount);
            // setText fires this watcher again. The new text equals maxAmount, which is not above
            // it, so this second pass returns without another reset.
            editText.setText("" + maxAmount);
            return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
