/*
 * Caps the evaluation text at the activity's ContentMsgMaxLength and updates the size_tv counter
 * after every change.
 */
package com.lornetec.live800lib.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class EvaluateTextWatcher implements TextWatcher {
	final EvaluateActivity activity;

	EvaluateTextWatcher(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() <= activity.ContentMsgMaxLength) {
			activity.size_tv.setText(activity
					.setTextLength(s.length(),
							activity.ContentMsgMaxLength));
		} else {
			activity.size_tv
					.setText(activity
							.setTextLength(activity
											.ContentMsgMaxLength,
									activity.ContentMsgMaxLength));
			// Replacing the text calls this method again with a length equal to the maximum, which
			// takes the first branch. Example: with a maximum of 200, a paste making 215
			// characters keeps the first 200. The cursor is then moved to the end.
			activity.et.setText(s.subSequence(0, activity.ContentMsgMaxLength));
			Toast.makeText(activity, "超出最大字数", Toast.LENGTH_SHORT).show();
			activity.et.setSelection(activity.et.getText()
					.length());
		}
	}
}
