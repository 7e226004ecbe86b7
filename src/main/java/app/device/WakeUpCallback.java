/*
 * SdkClient.request calls onReport exactly once per queued request, including on failure.
 */
package app.device;

import com.fm.openinstall.model.Result;

/**
 * The answer of one request to the attribution service, delivered on the main thread.
 */
public interface WakeUpCallback {

    void onReport(Result result);
}
