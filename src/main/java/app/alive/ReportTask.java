/*
 * Reads the whole log file and sends it through the SDK client. The file stays in place; only
 * reset deletes it.
 */
package app.alive;

import android.text.TextUtils;

import app.device.SdkClient;
import app.util.StringUtils;

class ReportTask implements Runnable {

    final EffectPointStore owner;

    ReportTask(EffectPointStore owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String report = StringUtils.readFile(owner.context, "AliveLog.txt");
        // A missing or empty log means nothing is sent.
        if (TextUtils.isEmpty(report)) {
            return;
        }
        SdkClient.getInstance()
                .reportEvent(report, new ReportCallback(this));
    }

}
