/*
 * Installs a touch listener on an ImageView. When a touch ends, the listener reports the lift
 * point, as fractions of the view's size, to the one listener set later.
 */
package com.lornetec.live800lib.ui.view.photoview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Attaches to an ImageView and reports taps on the photo, at the tap's place as a fraction of the
 * view's width and height.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Null until setOnPhotoTapListener is called. While it is null, touches are still consumed but
     * nothing is reported.
     */
    private OnPhotoTapListener listener = null;

    public PhotoViewAttacher(final ImageView imageView) {
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the lift is reported, so a drag also reports where it ended. The size check
                // keeps the division finite; a 400px-wide view lifted at x=100 gives 0.25.
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null && v.getWidth() > 0 && v.getHeight() > 0) {
                    listener.onPhotoTap(v, event.getX() / v.getWidth(), event.getY() / v.getHeight());
                }
                // Returning true consumes every touch, so the ImageView's own onTouchEvent, and
                // with it any click handling, never runs.
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }
}
