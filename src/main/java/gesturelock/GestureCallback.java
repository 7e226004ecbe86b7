/*
 * Forwards the app going to the background to GestureConfig; returning to the foreground does
 * nothing here.
 */
package gesturelock;

import gesturestore.GestureConfig;
import app.watcher.ForegroundListener;

public class GestureCallback implements ForegroundListener {

    @Override
    public void onBackground() {
        GestureConfig.getInstance().onEnterBackground();
    }

    @Override
    public void onForeground() {

    }
}
