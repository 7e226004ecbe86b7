/*
 * Stand-in for android-wheel kankan.wheel.widget (not served by any registry): only the members
 * this app calls.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items a WheelView shows (the app's wheel.WheelTextAdapter implements this).
 */
public interface WheelViewAdapter {

    int getItemCount();

    /** The view of item index; cachedView is the view made for it before, or null. */
    View getItemView(int index, View cachedView, ViewGroup parent);
}
