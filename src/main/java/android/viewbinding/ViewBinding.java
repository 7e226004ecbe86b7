package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Stand-in for com.android.databinding:viewbinding (not served by any registry): the interface
 * ViewDataBinding implements.
 */
public interface ViewBinding {

    @NonNull
    View getRoot();
}
