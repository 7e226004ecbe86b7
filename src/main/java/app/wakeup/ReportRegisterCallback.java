package app.wakeup;

import android.text.TextUtils;

import app.device.WakeUpCallback;
import app.util.Logger;

class ReportRegisterCallback implements WakeUpCallback {
    final WakeUpManager manager;

    ReportRegisterCallback(WakeUpManager manager) {
        this.manager = manager;
    }
    @Override
    public void onReport(com.fm.openinstall.c.b_2 result) {
        // Non-SUCCESS results are only logged. Nothing is retried or passed back to the manager.
        if (result.a() == com.fm.openinstall.c.c_2.SUCCESS) {
            if (Logger.enabled) {
                Logger.debug("reportRegister success");
            }
            String warning = result.c();
            // An empty warning on success is skipped so that it does not log a blank line.
            if (!TextUtils.isEmpty(warning) && Logger.enabled) {
                Logger.warn("reportRegister warning : %s", warning);
            }
        } else if (Logger.enabled) {
            Logger.error("reportRegister fail : %s", result.c());
        }
    }
}
