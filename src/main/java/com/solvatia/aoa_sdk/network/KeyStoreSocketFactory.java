/*
 * Creates TLS sockets for the https scheme from its own SSLContext, whose trust managers are built
 * from the given key store, rather than from the parent factory's context. Both socket methods
 * delegate to that context's socket factory. The layered variant, which wraps an existing
 * connection, also runs the hostname verifier set by the caller and throws if the host does not
 * match the certificate.
 */
package com.solvatia.aoa_sdk.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class KeyStoreSocketFactory extends SSLSocketFactory {
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public KeyStoreSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
        tmf.init(truststore);
        // No key managers are given, so no client certificate is offered; a null SecureRandom
        // leaves the choice to the provider.
        this.sslContext.init(null, tmf.getTrustManagers(), null);
    }

    @Override // org.apache.http.conn.ssl.SSLSocketFactory, org.apache.http.conn.scheme.LayeredSocketFactory
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // Verification happens before the socket is returned, so a mismatched host never reaches
        // the caller.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override // org.apache.http.conn.ssl.SSLSocketFactory, org.apache.http.conn.scheme.SocketFactory
    public Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }
}
