/*
 * Lazily builds and caches a default, an alternate and a download client; getClient makes an
 * uncached client from the default's builder each time it is called, and the alternate and
 * download clients are made through it.
 */
package com.in.net.tools;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp clients of the network library. They share one connection pool and dispatcher, so
 * OkGo.cancelTag on any of them reaches every request.
 */
public class OkHttpClientProvider {

    /**
     * 20 s for connect, read and write on the default client.
     */
    private static final long DEFAULT_TIMEOUT_MILLIS = 20 * 1000;
    /**
     * 10 s and 60 s, each used for all three timeouts.
     */
    private static final long ALTERNATE_TIMEOUT_MILLIS = 10 * 1000;
    private static final long DOWNLOAD_TIMEOUT_MILLIS = 60 * 1000;

    private static OkHttpClient defaultClient;
    private static OkHttpClient alternateClient;
    private static OkHttpClient downloadClient;

    /**
     * Synchronized so concurrent first calls build one client only.
     */
    public static synchronized OkHttpClient getDefaultClient() {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .build();
        }
        return defaultClient;
    }

    /**
     * The default client with all three timeouts set to timeoutMillis.
     */
    public static OkHttpClient getClient(long timeoutMillis) {
        return getDefaultClient().newBuilder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Shorter timeouts, for the path ApiConfig.getAlternateClientPath (HttpClient.postSync).
     */
    public static synchronized OkHttpClient getAlternateClient() {
        if (alternateClient == null) {
            // The nested call takes the same class lock again, which is allowed as Java locks are
            // reentrant.
            alternateClient = getClient(ALTERNATE_TIMEOUT_MILLIS);
        }
        return alternateClient;
    }

    /**
     * Longer timeouts, for file downloads.
     */
    public static synchronized OkHttpClient getDownloadClient() {
        if (downloadClient == null) {
            downloadClient = getClient(DOWNLOAD_TIMEOUT_MILLIS);
        }
        return downloadClient;
    }
}
