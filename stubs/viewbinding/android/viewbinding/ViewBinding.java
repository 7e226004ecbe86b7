/*
 * Stand-in for com.android.databinding:viewbinding android.viewbinding (not served by any
 * registry): the interface ViewDataBinding implements.
 */
package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

public interface ViewBinding {

    @NonNull
    View getRoot();
}
