package com.in.net.speedcheck;

import java.util.List;

/**
 * Results of SpeedCheckManager.startCheck, on the main thread.
 */
public interface SpeedCheckListener {

    /**
     * After each url: whether it answered, its result, and the url requested.
     */
    void onProgress(boolean success, SpeedCheckResultModel model, String url);

    /**
     * After all urls: whether any answered, the fastest result (null for no urls), all results
     * sorted with successes first and fastest first, and the fastest base url.
     */
    void onFinished(boolean success, SpeedCheckResultModel best, List<SpeedCheckResultModel> sorted, String bestUrl);
}
