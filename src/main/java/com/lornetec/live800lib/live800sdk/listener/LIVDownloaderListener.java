/*
 * Has no error argument, so a failed download gives no reason.
 */
package com.lornetec.live800lib.live800sdk.listener;

/**
 * Result of a file download: the full path written, progress (0-100), or a failure.
 */
public interface LIVDownloaderListener {
    void onDownSuccess(String path);

    void onDownProgress(int progress);

    void onDownError();
}
