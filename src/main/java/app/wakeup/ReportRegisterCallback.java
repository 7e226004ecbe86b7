/*
 * Logging callback for the reportRegister request that WakeUpManager.reportRegister hands to
 * SdkClient. A SUCCESS result logs a debug line and, if its message is non-empty, a warning with
 * that message. Any other status logs the message as an error. Nothing is logged unless
 * Logger.enabled is set.
 */
package app.wakeup;

import android.text.TextUtils;

import app.device.WakeUpCallback;
import app.util.Logger;

import com.fm.openinstall.model.Result;
import com.fm.openinstall.model.ResultStatus;

class ReportRegisterCallback implements WakeUpCallback {
    final WakeUpManager manager;

    ReportRegisterCallback(WakeUpManager manager) {
        this.manager = manager;
    }
    @Override
    public void onReport(Result result) {
        if (result.getStatus() == ResultStatus.SUCCESS) {
            if (Logger.enabled) {
                Logger.debug("reportRegister success");
            }
            String warning = result.getMessage();
            if (!TextUtils.isEmpty(warning) && Logger.enabled) {
                Logger.warn("reportRegister warning : %s", warning);
            }
        } else if (Logger.enabled) {
            Logger.error("reportRegister fail : %s", result.getMessage());
        }
    }
}
