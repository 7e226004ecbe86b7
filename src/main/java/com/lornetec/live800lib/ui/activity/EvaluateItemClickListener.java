/*
 * Handles taps on the evaluation screen's rating list, keeping at most one item marked, and for
 * one rating opens a second-level evaluation screen. The marked index lives in the activity's
 * poistion field, where -1 means none, and after each tap an empty message is sent to the
 * activity's handler.
 */
package com.lornetec.live800lib.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lornetec.live800lib.ui.entily.EvaluateEntily;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EvaluateItemClickListener implements AdapterView.OnItemClickListener {
	final EvaluateActivity activity;

	EvaluateItemClickListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);

		EvaluateEntily entily = (EvaluateEntily) activity.evaluateList.get(position);

		// The old mark is cleared first, so tapping item 3 while item 1 is marked leaves only item
		// 3 marked. Tapping the marked item again keeps it marked: it is cleared here, so the
		// check below finds it unmarked and sets it again.
		if (activity.poistion != -1) {
			((EvaluateEntily) activity.evaluateList.get(activity.poistion)).setIsclick(false);
			activity.poistion = -1;
		}

		if (entily.isIsclick()) {
			entily.setIsclick(false);
			activity.poistion = -1;
		} else {
			entily.setIsclick(true);
			activity.poistion = position;
		}
		activity.handler.sendMessage(activity.handler.obtainMessage());

		if (activity.type == 200
				|| activity.type == 202
				|| activity.type == 203) {

			// Only when the value parses to 5 and the activity has a two-level menu; a non-numeric
			// value makes parseInt throw NumberFormatException.
			if (!TextUtils.isEmpty(entily.getValue())) {
				if (Integer.parseInt(entily.getValue()) == 5
						&& activity.isTwoLevelMenu) {
					Intent intent = new Intent(activity,
							EvaluateActivity.class);
					// The new screen runs as type 201, gets this screen's type in "type1" and the
					// current text in "msg", and its result comes back under EVALUATEACTIVITY1.
					intent.putExtra("type", 201);
					if (activity.type == 200) {
						intent.putExtra("type1",
								200);
					}
					if (activity.type == 202) {
						intent.putExtra("type1",
								202);
					}
					if (activity.type == 203) {
						intent.putExtra("type1",
								203);
					}
					intent.putExtra("msg", activity.et.getText()
							.toString());
					activity.startActivityForResult(intent,
							activity.EVALUATEACTIVITY1);
				}
			}
		}
		// The enter and exit trace calls bracket the handler, so an exception thrown in between
		// skips the exit call.
		NBSEventTraceEngine.onItemClickExit();
	}
}
