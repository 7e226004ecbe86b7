/*
 * Stand-in for the Baidu location SDK com.baidu.location (not served by any registry): only the
 * members this app calls. It reports no fix: registered listeners are never called.
 */
package com.baidu.location;

import android.content.Context;

/**
 * Location client that finds no fix: start() and stop() do nothing and the listeners are never
 * called.
 */
public class LocationClient {

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
