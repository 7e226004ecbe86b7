/*
 * Logs the outcome of a statistics upload when logging is enabled and does not touch the log file
 * or the store. A success is logged at debug level, a failure at error level with the result
 * message.
 */
package app.alive;

import android.text.TextUtils;

import com.fm.openinstall.model.Result;
import com.fm.openinstall.model.ResultStatus;

import app.device.WakeUpCallback;
import app.util.Logger;

class ReportCallback implements WakeUpCallback {

    final ReportTask task;

    ReportCallback(ReportTask task) {
        this.task = task;
    }

    @Override
    public void onReport(Result result) {
        if (result.getStatus() == ResultStatus.SUCCESS) {
            if (Logger.enabled) {
                Logger.debug("reportStatistics success");
            }
            // A success can still carry a message, which is logged as a warning.
            if (!TextUtils.isEmpty(result.getMessage())) {
                if (Logger.enabled) {
                    Logger.warn("reportStatistics warning : %s", result.getMessage());
                }
            }
        } else {
            if (Logger.enabled) {
                Logger.error("reportStatistics fail : %s", result.getMessage());
            }
        }
    }
}
