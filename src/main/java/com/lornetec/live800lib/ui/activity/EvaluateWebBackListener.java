/*
 * Back handler for the web evaluation screen; it only asks ChatData to clear its top chat activity
 * and does not finish the screen here.
 */
package com.lornetec.live800lib.ui.activity;

import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.view.actionbar.ActionbarView;

class EvaluateWebBackListener implements ActionbarView.BackListener {
	final EvaluateWebActivity activity;

	EvaluateWebBackListener(EvaluateWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		ChatData.getInstance().cleanchatTopActivity();
	}
}
