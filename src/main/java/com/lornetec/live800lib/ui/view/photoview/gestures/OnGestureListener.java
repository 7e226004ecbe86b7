/*
 * Callbacks that receive drag deltas, fling start points and velocities, and a scale factor with
 * its focus point.
 */
package com.lornetec.live800lib.ui.view.photoview.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
