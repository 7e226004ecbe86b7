package com.selsavan.app.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class ViewUtils {

  /**
   * A null entry inside views will throw when its listener is set.
   */
  public static void setClickListeners(View.OnClickListener listener, View... views) {
    if (views == null || views.length == 0) {
      return;
    }

    for (View view : views) {
      view.setOnClickListener(listener);
    }
  }

  /**
   * Calls the listener after delayMillis of holding without a lift or cancel; a lift before that
   * counts as a normal click.
   */
  public static void setLongClickListener(final Handler handler, final View targetView, final long delayMillis, final View.OnLongClickListener listener) {
    targetView.setOnTouchListener(new View.OnTouchListener() {

      private boolean longPressed;

      private Runnable longPressRunnable = () -> {
        longPressed = true;
        performLongClick(listener, targetView);
      };


      @Override
      public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // Any pending long press is removed first, so a repeated DOWN does not fire twice.
            handler.removeCallbacks(longPressRunnable);
            longPressed = false;
            handler.postDelayed(longPressRunnable, delayMillis);
            break;

          case MotionEvent.ACTION_UP:
            handler.removeCallbacks(longPressRunnable);
            // The click fires only when the long press has not already run.
            if (!longPressed) {
              v.performClick();
            }
            // The view gets a cancel instead of the lift, so it clears its state without clicking again.
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            v.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
            return true;

          case MotionEvent.ACTION_CANCEL:
            handler.removeCallbacks(longPressRunnable);
            break;
        }

        // Returning false lets the view's own touch handling run as well, except for the lift above.
        return false;
      }

      private void performLongClick(View.OnLongClickListener listener, View longClickView) {

        if (listener == null) {
          return;
        }

        listener.onLongClick(longClickView);
      }
    });
  }
}
