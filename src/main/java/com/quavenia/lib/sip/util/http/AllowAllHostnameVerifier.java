/*
 * Hostname verifier that passes every check to the platform's default HttpsURLConnection verifier,
 * which is captured once when the class loads.
 */
package com.quavenia.lib.sip.util.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession ssl) {
        return PLATFORM_VERIFIER.verify(hostname, ssl);
    }
}
