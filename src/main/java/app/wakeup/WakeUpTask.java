/*
 * onReport checks the status, parses the data through the manager, reports the wake-up when a link
 * was given, then tells the listener. Each failure ends the method after a single listener call.
 */
package app.wakeup;

import android.net.Uri;

import app.device.WakeUpCallback;
import app.listener.WakeUpListener;
import app.util.Logger;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Result;
import com.fm.openinstall.model.ResultStatus;

import org.json.JSONException;

/**
 * Receives a decode's answer: the share data become AppData for the listener, and a wake-up that
 * came through a link is reported back to the service.
 */
class WakeUpTask implements WakeUpCallback {

    final WakeUpManager manager;
    final WakeUpListener listener;
    /**
     * Null when the decode used only the clipboard; then nothing is reported back.
     */
    final Uri uri;

    WakeUpTask(WakeUpManager manager, WakeUpListener listener, Uri uri) {
        this.manager = manager;
        this.listener = listener;
        this.uri = uri;
    }

    @Override
    public void onReport(Result result) {
        if (result.getStatus() != ResultStatus.SUCCESS) {
            if (Logger.enabled) {
                Logger.error("decodeWakeUp fail : %s", result.getMessage());
            }
            // The listener may be null; the answer is still handled.
            if (listener != null) {
                listener.onWakeUpFinish(null, result.getMessage());
            }
            return;
        }
        AppData appData;
        try {
            appData = manager.parseAppData(result.getData());
        } catch (JSONException e) {
            if (listener != null) {
                listener.onWakeUpFinish(null, e.getMessage());
            }
            return;
        }
        // Reported only after a successful parse, so a failed decode never counts as a wake-up.
        if (uri != null) {
            manager.reportWakeUp(uri);
        }
        if (listener != null) {
            listener.onWakeUpFinish(appData, null);
        }
    }
}
