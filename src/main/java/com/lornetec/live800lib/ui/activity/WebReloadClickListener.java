/*
 * Reload button for the web page; it reloads the WebView's current page inside the same enter and
 * exit trace calls as the other buttons.
 */
package com.lornetec.live800lib.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WebReloadClickListener implements View.OnClickListener {
	final WebActivity activity;

	WebReloadClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.mWebView.reload();
		NBSEventTraceEngine.onClickEventExit();
	}
}
