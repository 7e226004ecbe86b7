/*
 * Any touch on the video screen finishes the activity and returns true, consuming the event.
 */
package com.lornetec.live800lib.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ShowVideoTouchListener implements View.OnTouchListener {
	final ShowVideoActivity activity;

	ShowVideoTouchListener(ShowVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.finish();
		return true;
	}
}
