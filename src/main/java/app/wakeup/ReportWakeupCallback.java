package app.wakeup;

import android.text.TextUtils;

import app.device.WakeUpCallback;
import app.util.Logger;

class ReportWakeupCallback implements WakeUpCallback {
    final WakeUpManager manager;

    ReportWakeupCallback(WakeUpManager manager) {
        this.manager = manager;
    }
    @Override
    public void onReport(com.fm.openinstall.c.b_2 result) {
        // Any status other than SUCCESS is logged as a failure with the message from c().
        if (result.a() == com.fm.openinstall.c.c_2.SUCCESS) {
            if (Logger.enabled) {
                Logger.debug("reportWakeup success");
            }
            String warning = result.c();
            // A success can still carry a warning. It is only logged when non-empty.
            if (!TextUtils.isEmpty(warning) && Logger.enabled) {
                Logger.warn("reportWakeup warning : %s", warning);
            }
        } else if (Logger.enabled) {
            Logger.error("reportWakeup fail : %s", result.c());
        }
    }
}
