/*
 * A callback with one method that receives each AGQJState change.
 */
package com.valvonex.gamecache.callback;

public interface AGQJStateListener {
    void onStateChanged(AGQJState agqjState);
}
