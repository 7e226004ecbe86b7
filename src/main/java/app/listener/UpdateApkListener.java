/*
 * Single-method callback; check apk for null before using the copy.
 */
package app.listener;

import java.io.File;

/**
 * Called on the copying thread with the copy of the installed APK, or null when it failed.
 */
public interface UpdateApkListener {

    void onGetFinish(File apk);
}
