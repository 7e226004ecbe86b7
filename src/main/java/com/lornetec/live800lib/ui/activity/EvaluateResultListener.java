/*
 * Receives the outcome of an evaluation request and posts a success or failure runnable to the
 * evaluation activity's handler, so the follow-up runs on that handler's thread instead of the
 * caller's.
 */
package com.lornetec.live800lib.ui.activity;

import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVEvaluateListener;

class EvaluateResultListener implements LIVEvaluateListener {
	final EvaluateSubmitListener clickListener;

	EvaluateResultListener(EvaluateSubmitListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onEvaluateSuccess() {
		clickListener.activity.handler.post(new EvaluateSuccessRunnable(this));

	}

	@Override
	public void onEvaluateError(LIVError error) {
		clickListener.activity.handler.post(new EvaluateFailureRunnable(this));
	}
}
