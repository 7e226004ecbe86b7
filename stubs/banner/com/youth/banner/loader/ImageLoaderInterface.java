/*
 * Stand-in for banner com.youth.banner 1.4 (not served by any registry at this API): only the
 * members this app calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and fills it with one item of the list given to setImages.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
