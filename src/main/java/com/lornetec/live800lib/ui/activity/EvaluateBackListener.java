/*
 * Back-button handler for the evaluation screen, which always calls refuse on the activity first
 * and then acts on its type code.
 */
package com.lornetec.live800lib.ui.activity;

import android.content.Intent;

import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.view.actionbar.ActionbarView;

class EvaluateBackListener implements ActionbarView.BackListener {
	final EvaluateActivity activity;

	EvaluateBackListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.refuse();
		// 若为二级界面，返回则把输入的内容传回
		if (activity.type == 201) {
			// Type 201 returns the typed text as the "content" extra with result code
			// EVALUATEACTIVITY2 and finishes; 200 and 202 clear the shared activity list, 203 only
			// finishes, and other types do nothing more.
			Intent intent = new Intent();
			intent.putExtra("content", activity.et.getText()
					.toString());
			activity.setResult(activity.EVALUATEACTIVITY2, intent);
			activity.finish();
		} else if (activity.type == 202) {
			ChatData.getInstance().cleanActivityList();
		} else if (activity.type == 200) {
			// 清空当前List
			ChatData.getInstance().cleanActivityList();
		} else if (activity.type == 203) {
			activity.finish();
		}
	}
}
