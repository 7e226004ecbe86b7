/*
 * Logging callback for the wake-up report that WakeUpManager.reportWakeUp hands to SdkClient along
 * with the URI string. It only writes log lines, all gated by Logger.enabled, and changes no
 * state.
 */
package app.wakeup;

import android.text.TextUtils;

import app.device.WakeUpCallback;
import app.util.Logger;

import com.fm.openinstall.model.Result;
import com.fm.openinstall.model.ResultStatus;

class ReportWakeupCallback implements WakeUpCallback {
    final WakeUpManager manager;

    ReportWakeupCallback(WakeUpManager manager) {
        this.manager = manager;
    }
    @Override
    public void onReport(Result result) {
        // Any status other than SUCCESS is logged as a failure with the result's message.
        if (result.getStatus() == ResultStatus.SUCCESS) {
            if (Logger.enabled) {
                Logger.debug("reportWakeup success");
            }
            // A successful result can still carry a message, which is logged as a warning rather
            // than treated as a failure.
            String warning = result.getMessage();
            if (!TextUtils.isEmpty(warning) && Logger.enabled) {
                Logger.warn("reportWakeup warning : %s", warning);
            }
        } else if (Logger.enabled) {
            Logger.error("reportWakeup fail : %s", result.getMessage());
        }
    }
}
