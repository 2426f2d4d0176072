/*
 * Creates TLS sockets from its own SSLContext, which is initialised with the given trust manager
 * as its only trust manager and a fresh SecureRandom. Every createSocket overload forwards to that
 * context's socket factory, so peer certificate checks on these sockets go through the supplied
 * trust manager. getSSLContext exposes the same context for other uses.
 */
package com.priretec.onepass.common.http;

import com.priretec.onepass.common.crypto.ks.KSHsm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class RaonSSLFactory extends SSLSocketFactory
{
    /**
     * Set once in the constructor. Each createSocket call asks it for its socket factory again.
     */
    private SSLContext sslContext = null;
    public RaonSSLFactory(RaonExtendedTrustManager trustManager, String s) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException
    {
        this.sslContext = SSLContext.getInstance(KSHsm.decodeString(""));
        SecureRandom secR = new SecureRandom();
        // Null key managers leave key material to the installed providers' default. The
        // one-element trust manager array routes all certificate checks through the given
        // instance.
        this.sslContext.init(null, new TrustManager[]{trustManager}, secR);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return this.sslContext.getSocketFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return this.sslContext.getSocketFactory().createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return this.sslContext.getSocketFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
    }

    @Override
    public String[] getDefaultCipherSuites()
    {
        return null;
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return null;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
    {
        // Layers TLS over the already connected socket s. autoClose decides whether closing the
        // TLS socket also closes s.
        return this.sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
    }
    /**
     * Returns the same context the sockets come from, so other factories or engines built from it
     * trust exactly the same chains.
     */
    public SSLContext getSSLContext()
    {
        return this.sslContext;
    }
}
