/*
 * Stand-in for android-wheel kankan.wheel.widget (not served by any registry): only the members
 * this app calls.
 */
package kankan.wheel.widget;

/**
 * Told when a drag of the wheel starts and ends.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
