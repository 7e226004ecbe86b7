/*
 * X.509 trust manager that forwards issuer lookup and client and server chain checks to the
 * platform's default trust manager, so certificates are accepted or rejected as the system trust
 * store decides.
 */
package com.quavenia.lib.sip.util.http;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class AllowAllTrustManager implements TrustManager, X509TrustManager {
    private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

    /**
     * Initialising the default-algorithm factory with a null KeyStore makes it use the system
     * trust store, and the first X509TrustManager it offers is used. A failure, or finding no such
     * manager, raises IllegalStateException, which aborts construction.
     */
    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager t : tmf.getTrustManagers()) {
                if (t instanceof X509TrustManager) {
                    return (X509TrustManager) t;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no X509TrustManager available");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain,
                                         String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain,
                                         String authType) throws CertificateException {
        // The delegate throws CertificateException when the chain does not lead to a trusted
        // issuer, and the exception passes straight to the caller.
        platformTrustManager.checkServerTrusted(chain, authType);
    }
}
