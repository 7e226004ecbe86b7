/*
 * Submit button of the evaluation screen. With a rating marked, it sends that rating's value and
 * the typed text to LIVManager's evaluate, with an EvaluateResultListener for the outcome. It then
 * clears activities or finishes depending on the screen's type code; with poistion at -1 the click
 * does nothing.
 */
package com.lornetec.live800lib.ui.activity;

import android.view.View;

import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.entily.EvaluateEntily;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EvaluateSubmitListener implements View.OnClickListener {
	final EvaluateActivity activity;

	EvaluateSubmitListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (activity.poistion != -1) {
			// The clearing below runs right after the request is issued, without waiting for its
			// result.
			LIVManager
					.getInstance()
					.evaluate(
							((EvaluateEntily) activity.evaluateList.get(activity.poistion))
									.getValue(),
							activity.et.getText()
									.toString(),
							new EvaluateResultListener(this));
			// 按下<<提交评价>>
			if (activity.type == 200) {
				// 清空当前List
				ChatData.getInstance().cleanActivityList();
			} else if (activity.type == 201) {
				// 清空chatActivity2列表 当此时activity为第二级时
				if (activity.getIntent().getIntExtra("type1",
						0) == 203) {
					// "type1" holds the type of the screen that opened this one; only 203 clears
					// just the top chat activity, while 200, 202 or a missing value (default 0)
					// clears the whole list.
					ChatData.getInstance().cleanchatTopActivity();
				} else {
					// 清空当前List
					ChatData.getInstance().cleanActivityList();
				}
			} else if (activity.type == 202) {
				// 清空当前List
				ChatData.getInstance().cleanActivityList();
			} else if (activity.type == 203) {
				activity.finish();
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
