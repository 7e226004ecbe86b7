/*
 * Back button for the web page, which steps back through the WebView history while there is any;
 * only on the first page does it finish the activity and call UiUtils.hideKeyboardDelayed on it.
 */
package com.lornetec.live800lib.ui.activity;

import android.view.View;

import com.selsavan.app.utils.UiUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WebBackClickListener implements View.OnClickListener {
	final WebActivity activity;

	WebBackClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (activity.mWebView.canGoBack()) {
			activity.mWebView.goBack();
		} else {
			activity.finish();
			UiUtils.hideKeyboardDelayed(activity);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
