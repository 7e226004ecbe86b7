/*
 * Runs on the evaluation activity's handler after a successful evaluation, showing a short success
 * toast through LIVChaterData's context and then passing the activity to
 * LIVDataManager.updataConversationBeanForEvaluated.
 */
package com.lornetec.live800lib.ui.activity;

import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;

class EvaluateSuccessRunnable implements Runnable {
	final EvaluateResultListener resultListener;

	EvaluateSuccessRunnable(EvaluateResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public void run() {
		Toast.makeText(LIVChaterData
						.getInstance().getContext(),
				"满意度评价成功", Toast.LENGTH_SHORT).show();
		LIVDataManager
				.updataConversationBeanForEvaluated(resultListener.clickListener.activity);
	}
}
