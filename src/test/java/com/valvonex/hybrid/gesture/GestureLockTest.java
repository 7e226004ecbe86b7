/*
 * Drives the gesture lock dialogs with synthetic touch events. In the setting dialog a pattern
 * must be drawn twice the same before it is stored. In the validation dialog only the stored
 * pattern finishes. The shared listener records the finish and too-many-errors callbacks as
 * strings in results. draw and show both flush the main looper, so dialog work and callbacks have
 * run before the next assertion.
 */
package com.valvonex.hybrid.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.valvonex.hybrid.gesture.config.GestureViewType;
import com.valvonex.hybrid.gesture.ui.GestureBaseFragment;
import com.valvonex.hybrid.gesture.ui.GestureSettingFragment;
import com.valvonex.hybrid.gesture.ui.GestureValidationFragment;
import com.valvonex.hybrid.gesture.ui.views.GestureLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import gesturestore.GestureConfig;
import listener.GestureListener;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /**
     * The listener fills this list. It is cleared before validation so that only the validation
     * dialog's callbacks are counted.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * onGestureInputFinish is left empty. Only outcomes are recorded: "max", or the view type
     * followed by the success flag, such as a string ending in "true".
     */
    private final GestureListener listener = new GestureListener() {
        @Override
        public void onGestureInputFinish(DialogFragment dialog, String result, boolean success) {
        }

        @Override
        public void onGestureWrongMaxCount(DialogFragment dialog, GestureViewType type) {
            results.add("max");
        }

        @Override
        public void onGestureFinished(DialogFragment dialog, GestureViewType type, boolean success, int result) {
            results.add(type + " " + success);
        }
    };

    /** Draws through the nodes (0..8, row by row) as a finger would. */
    private static void draw(GestureLockView view, int... nodes) {
        // The grid is treated as a centred square on the view's shorter side, split into 3×3
        // cells. For a 900×1200 view: size is 900, cell is 300, left is 0 and top is 150. Node 5
        // (column 2, row 1) is then touched at (750, 600).
        float size = Math.min(view.getWidth(), view.getHeight());
        float cell = size / 3f;
        float left = (view.getWidth() - size) / 2f;
        float top = (view.getHeight() - size) / 2f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            float x = left + cell * (nodes[i] % 3) + cell / 2;
            float y = top + cell * (nodes[i] / 3) + cell / 2;
            // The first point is sent as DOWN and every later point as MOVE. All events share one
            // timestamp, so only their positions matter.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // UP ends the drawing. Its coordinates are left at 0,0.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs the work the view posted after the gesture ended, so its callbacks have fired
        // before draw returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GestureLockView show(GestureBaseFragment fragment, FragmentActivity activity, GestureListener listener) {
        fragment.showIn(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog and its gesture_view exist only once the show transaction has run during the
        // idle above.
        return fragment.getDialog().findViewById(com.lansabex.R.id.gesture_view);
    }

    @Test
    public void patternIsSetTwiceThenOnlyItPassesValidation() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        GestureLockView view = show(GestureSettingFragment.newInstance(), activity, listener);
        // The three-point drawing is rejected. The five-point drawing becomes the first entry, the
        // four-point one fails to confirm it, and repeating the five points finally stores the
        // pattern.
        draw(view, 0, 1, 2);            // too few points
        draw(view, 0, 1, 2, 5, 8);
        draw(view, 0, 1, 2, 5);         // second drawing differs
        // After a confirmation that did not match, no password is stored.
        assertFalse(GestureConfig.getInstance().hasPassword());
        draw(view, 0, 1, 2, 5, 8);
        assertTrue(GestureConfig.getInstance().hasPassword());

        results.clear();
        GestureValidationFragment validation = GestureValidationFragment.newInstance();
        view = show(validation, activity, listener);
        // A wrong pattern produces no finish callback and leaves the dialog showing.
        draw(view, 3, 4, 5, 8);
        assertTrue(results.isEmpty());
        assertTrue(validation.getDialog().isShowing());
        draw(view, 0, 1, 2, 5, 8);
        // Exactly one callback must arrive: the stored pattern finished validation with success
        // true.
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).endsWith("true"));
    }
}
