/*
 * Permission callback for the chat activity; a grant does nothing, and a denial shows a dialog
 * pointing the user to app settings when the flag is true, or finishes the chat activity when it
 * is false.
 */
package com.lornetec.live800lib.ui.activity;

import com.lornetec.live800lib.util.permission.PermissionAssistant;
import com.lornetec.live800lib.util.permission.RequestPermissionsCallback;

import java.util.List;

class LIVChatPermissionCallback implements RequestPermissionsCallback {
	final LIVChatActivity activity;

	LIVChatPermissionCallback(LIVChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void hasPermission(List<String> granted, boolean isAllGranted) {
	}

	@Override
	public void noPermission(List<String> denied, List<String> quickDenied,
			boolean b) {
		if (b) {
			PermissionAssistant.showDialogTipUserGoToAppSetting(activity, true);
		} else {
			activity.finish();
		}
	}
}
