/*
 * Close button for the web page that ignores the WebView history, finishing the activity at once
 * and then calling UiUtils.hideKeyboardDelayed on it.
 */
package com.lornetec.live800lib.ui.activity;

import android.view.View;

import com.selsavan.app.utils.UiUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WebCloseClickListener implements View.OnClickListener {
	final WebActivity activity;

	WebCloseClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		UiUtils.hideKeyboardDelayed(activity);
		NBSEventTraceEngine.onClickEventExit();
	}
}
