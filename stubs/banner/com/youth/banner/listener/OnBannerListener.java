/*
 * Stand-in for banner com.youth.banner 1.4 (not served by any registry at this API): only the
 * members this app calls.
 */
package com.youth.banner.listener;

/**
 * Click on the banner page at position (index into the list given to setImages).
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
