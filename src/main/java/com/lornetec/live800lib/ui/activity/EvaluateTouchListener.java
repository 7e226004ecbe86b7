/*
 * Requests focus from touch for the touched view and returns false, so the view still handles the
 * event itself.
 */
package com.lornetec.live800lib.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class EvaluateTouchListener implements View.OnTouchListener {
	final EvaluateActivity activity;

	EvaluateTouchListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		return false;
	}
}
