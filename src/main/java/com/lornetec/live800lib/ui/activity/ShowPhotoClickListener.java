/*
 * Confirms a photo selection by showing the progress bar and building a ThumbnailInfo for each
 * picked photo. Each one is sized from half the screen's width and height. The list is serialized
 * to JSON with Gson and handed back to the caller as the activity result, and then the activity
 * finishes.
 */
package com.lornetec.live800lib.ui.activity;

import android.content.Intent;
import android.view.View;

import display.DisplayUtil;
import com.lornetec.live800lib.live800sdk.util.ThumbnailUtils;
import com.lornetec.live800lib.ui.entily.PhotoEntity;
import com.lornetec.live800lib.ui.entily.ThumbnailInfo;
import com.lornetec.live800lib.ui.view.UserPanelModle;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ShowPhotoClickListener implements View.OnClickListener {
	final ShowPhotoActivity activity;

	ShowPhotoClickListener(ShowPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.progressBar.setVisibility(View.VISIBLE);
		Intent intent = new Intent();
		List<ThumbnailInfo> thumbnailInfoList = new ArrayList<ThumbnailInfo>();
		for (int i = 0; i < activity.sendList.size(); i++) {
			// Example: a 1080 by 1920 screen passes 540 and 960 to getThumbnailInfo; the values
			// are read again on each pass but stay the same.
			int width = DisplayUtil.getScreenWidth(activity) / 2;
			int height = DisplayUtil.getScreenHeight(activity) / 2;
			String path = ((PhotoEntity) activity.sendList.get(i)).getPath();
			ThumbnailInfo thumbnailInfo = ThumbnailUtils
					.getThumbnailInfo(path, width, height, activity);
			// Photos whose thumbnail info comes back null are dropped, so the list can be shorter
			// than sendList, or empty.
			if (thumbnailInfo != null) {
				thumbnailInfoList.add(thumbnailInfo);
			}
		}
		Gson gson = new Gson();
		// The list is sent as JSON in the extra "SendPhotoManager" with result code
		// SHOW_PHOTO_ACTIVITY.
		String listJson = NBSGsonInstrumentation.toJson(gson, thumbnailInfoList);
		intent.putExtra("SendPhotoManager", listJson);
		// The result code is the SHOW_PHOTO_ACTIVITY constant, not RESULT_OK, so the caller must
		// match on that value.
		activity.setResult(UserPanelModle.SHOW_PHOTO_ACTIVITY, intent);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
