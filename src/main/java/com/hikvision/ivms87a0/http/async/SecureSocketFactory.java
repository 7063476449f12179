package com.hikvision.ivms87a0.http.async;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * TLS socket factory for the HTTP clients. The app's own keystore (raw resource ivms8700) serves
 * both as the trust store, so the platform's certificate is trusted, and as the key store, opened
 * with the given password.
 */
public class SecureSocketFactory extends SSLSocketFactory {

    public SecureSocketFactory(KeyStore keyStore, String password)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException,
            CertificateException {
        super(keyStore, password, keyStore);
    }
}
