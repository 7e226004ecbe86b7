/*
 * Photo-tap listener for the image viewer whose callback is empty, so a tap on the photo causes no
 * action here.
 */
package com.lornetec.live800lib.ui.activity;

import android.view.View;

import com.lornetec.live800lib.ui.view.photoview.PhotoViewAttacher;

class ImageViewTapListener implements
		PhotoViewAttacher.OnPhotoTapListener {
	final ImageViewActivity activity;

	ImageViewTapListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		//do nothing
	}
}
