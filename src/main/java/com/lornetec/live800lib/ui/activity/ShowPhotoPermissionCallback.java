/*
 * Permission callback for the photo picker. A grant reloads the list from getPhotoInfo and
 * invalidates the adapter; a denial with the flag set empties the list, and with it false leaves
 * the list unchanged.
 */
package com.lornetec.live800lib.ui.activity;

import com.lornetec.live800lib.util.permission.RequestPermissionsCallback;

import java.util.List;

class ShowPhotoPermissionCallback implements RequestPermissionsCallback {
	final ShowPhotoActivity activity;

	ShowPhotoPermissionCallback(ShowPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void hasPermission(List<String> granted, boolean isAllGranted) {
		activity.list.clear();
		activity.list.addAll(activity.getPhotoInfo());
		activity.adapter.notifyDataSetInvalidated();
	}

	@Override
	public void noPermission(List<String> denied, List<String> quickDenied,
			boolean b) {
		if (b) {
			activity.list.clear();
			activity.adapter.notifyDataSetInvalidated();
		}
	}
}
