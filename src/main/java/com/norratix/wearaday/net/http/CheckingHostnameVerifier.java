/*
 * Checks TLS hostnames by delegating to the platform's default HttpsURLConnection verifier; the
 * stored HttpClient is never read by verify.
 */
package com.norratix.wearaday.net.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * <p>
 * 主机名证书验证类</>
 */
class CheckingHostnameVerifier implements HostnameVerifier {

    final HttpClient dispatcher;

    CheckingHostnameVerifier(HttpClient dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
