/*
 * Contract for a touch detector that reports gestures to one registered listener.
 */
package com.lornetec.live800lib.ui.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

    boolean onTouchEvent(MotionEvent ev);
}
