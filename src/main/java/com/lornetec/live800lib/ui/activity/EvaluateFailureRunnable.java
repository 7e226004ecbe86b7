/*
 * Posted to the evaluation activity's handler when an evaluation fails; it shows a short failure
 * toast using the context held by LIVChaterData.
 */
package com.lornetec.live800lib.ui.activity;

import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;

class EvaluateFailureRunnable implements Runnable {
	final EvaluateResultListener resultListener;

	EvaluateFailureRunnable(EvaluateResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public void run() {
		Toast
				.makeText(
						LIVChaterData
								.getInstance().getContext(),
						"满意度评价失败",
						Toast.LENGTH_SHORT).show();
	}
}
