/*
 * Accepts a TLS session for a hostname when the platform's default hostname verifier does, and
 * otherwise only when the server's leaf certificate equals one registered through
 * AppPaths.addCertificate.
 */
package com.example.torravel.http;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class NetworkInterceptor implements HostnameVerifier {


    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
            return true;
        }
        return isRegisteredCertificate(session);
    }

    private static boolean isRegisteredCertificate(SSLSession session) {
        Certificate[] peer;
        CertificateFactory factory;
        try {
            // Failing to get the peer certificates or an X.509 factory rejects the session.
            peer = session.getPeerCertificates();
            factory = CertificateFactory.getInstance("X.509");
        } catch (SSLPeerUnverifiedException | CertificateException e) {
            return false;
        }
        if (peer == null || peer.length == 0) {
            return false;
        }
        // Each registered byte array may hold several certificates; peer[0] is the server's own
        // certificate, and an entry that fails to parse is skipped so later entries can still
        // match.
        for (byte[] data : AppPaths.getCertificates()) {
            try {
                for (Certificate c : factory.generateCertificates(new ByteArrayInputStream(data))) {
                    if (c.equals(peer[0])) {
                        return true;
                    }
                }
            } catch (CertificateException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
