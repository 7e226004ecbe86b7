/*
 * start attaches an endless linear rotation to the view, and stop clears whatever animation the
 * view is running.
 */
package util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Spins a view (the game's refresh button) around its centre until stop is called.
 */
public class RefreshAnimation {

    public static void start(View view) {
        // The pivot is at half the view's own width and height, so the view turns about its centre
        // wherever it sits.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn takes 800 ms and repeats forever at constant speed, so only stop ends it.
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    public static void stop(View view) {
        view.clearAnimation();
    }
}
