/*
 * Checks X.509 certificate chains first against a single CA certificate supplied by
 * RaonHttpManager.getCertificationCA(), then against the platform's default trust store. The
 * constructor builds both delegates once. The CA delegate is built only when CA bytes are present,
 * and the default delegate is always built; construction fails with IOException if no default
 * delegate is found. Each check method tries the CA delegate, logs and discards its
 * CertificateException, and only then lets the default delegate decide. A chain therefore passes
 * if either store accepts it, and the default delegate's exception is the one a caller sees.
 * Server checks also log every chain entry's issuer and subject when logging is writable.
 */
package com.priretec.onepass.common.http;

import com.priretec.onepass.common.crypto.ks.KSCertificateManager;
import com.priretec.onepass.common.crypto.ks.KSDH;
import com.priretec.onepass.common.logger.OPLoggerManager;
import com.priretec.onepass.common.logger.OnePassLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

public class RaonExtendedTrustManager extends X509ExtendedTrustManager
{
    /**
     * Tag passed as the first argument to every logger call in this class.
     */
    private static final String logTag = "X509ExtendedTrustManager";
    /**
     * Delegate backed by the configured CA certificate. It stays null when no CA bytes are
     * configured or creation yields no trust manager, and each check method then skips straight to
     * the default delegate.
     */
    private X509ExtendedTrustManager caTrustManager = null;
    private X509Certificate[] caCertificates = null;
    /**
     * Delegate backed by the platform trust store. The constructor refuses to finish with this
     * null, and the check methods and getAcceptedIssuers call it without a null test because of
     * that.
     */
    private X509ExtendedTrustManager defaultTrustManager;

    public RaonExtendedTrustManager() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
    {
        OnePassLogger.d(logTag, "RaonTrustManager", KSDH.decodeString(""));
        caTrustManager = null;
        // The CA bytes are read only here, so a CA configured after construction has no effect on
        // an existing instance.
        if(RaonHttpManager.getCertificationCA() != null) {
            caTrustManager = createCaTrustManager();
        }
        // Built even when a CA delegate exists, because every check falls back to it after a CA
        // rejection.
        defaultTrustManager = createDefaultTrustManager();
        if(defaultTrustManager == null)
        {
            OnePassLogger.e(logTag, "RaonTrustManager", KSCertificateManager.decodeManagerString(""));
            OnePassLogger.d(logTag, "RaonTrustManager", KSDH.decodeString(""));
            throw new IOException(KSCertificateManager.decodeManagerString(""));
        } else
        {
            OnePassLogger.d(logTag, "RaonTrustManager", KSDH.decodeString(""));
            return;
        }
    }

    /**
     * Builds an in-memory key store holding one certificate parsed from the CA bytes. The returned
     * trust manager treats that certificate as its only trust anchor. Returns null when no CA
     * bytes are configured.
     */
    private X509ExtendedTrustManager createCaTrustManager() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException
    {
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        // Repeats the constructor's null test so the method stays null-safe on its own.
        if(RaonHttpManager.getCertificationCA() == null)
        {
            OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
            OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
            return null;
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(RaonHttpManager.getCertificationCA());
        // The bytes must encode exactly one certificate. A parse error propagates as
        // CertificateException and aborts the constructor.
        X509Certificate  certificate = (X509Certificate)CertificateFactory.getInstance("").generateCertificate(inputStream);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // A key store must be loaded before entries can be set. Loading from null gives an empty
        // store instead of reading a file.
        keyStore.load(null);
        keyStore.setCertificateEntry(KSCertificateManager.decodeManagerString(""), certificate);
        // Initialising with this store makes its single entry the trust anchor set, in place of
        // the system defaults.
        trustManagerFactory.init(keyStore);

        OnePassLogger.d(logTag, KSDH.decodeString(""), KSCertificateManager.decodeManagerString(""));
        return extractTrustManager(trustManagerFactory);

    }

    /**
     * Returns the first X509TrustManager the factory yields, typed as the extended class, or null
     * when none is offered. Both creation methods pass that null straight back, and the
     * constructor treats null from the default path as fatal.
     */
    private X509ExtendedTrustManager extractTrustManager(TrustManagerFactory  trustManagerFactory)
    {
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        for(TrustManager mgr : trustManagerFactory.getTrustManagers())
        {
            if(mgr instanceof X509TrustManager){
                OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
                return (X509ExtendedTrustManager) mgr;
            }
        }
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        return  null;
    }

    /**
     * Appends every issuer reported by the given trust manager to the supplied list in order. The
     * list is changed in place and nothing is returned.
     */
    private void addAcceptedIssuers(ArrayList<X509Certificate> acceptedIssuers, X509TrustManager x509TrusManager)
    {
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        X509Certificate[] acceptedIssuersArray;
        for(int count = (acceptedIssuersArray = x509TrusManager.getAcceptedIssuers()).length, index = 0; index < count; ++index)
        {
              X509Certificate  acceptedIssuer = acceptedIssuersArray[index];
              acceptedIssuers.add(acceptedIssuer);
        }
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
    }

    /**
     * Produces the fallback delegate used whenever the CA delegate is absent or rejects a chain.
     */
    private X509ExtendedTrustManager createDefaultTrustManager() throws KeyStoreException, NoSuchAlgorithmException
    {
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store tells the factory to use the platform's default trust anchors.
        trustManagerFactory.init((KeyStore)null);
        return extractTrustManager(trustManagerFactory);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        // The client-side counterpart of checkServerTrusted, without chain logging.
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        // The default trust manager is only consulted when the CA trust manager is absent or rejects the chain
        boolean caTrusted = false;
        if(caTrustManager != null)
        {
            try
            {
                caTrustManager.checkClientTrusted(x509Certificates, s);
                // Reached only if the CA call returned normally, so the flag means the CA store
                // accepted the chain.
                caTrusted = true;
            } catch(CertificateException ex)
            {
                OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + ex.getMessage());
                OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
            }
        }
        if(!caTrusted)
        {
            // Any CertificateException thrown here leaves the method and becomes the caller's
            // verdict.
            defaultTrustManager.checkClientTrusted(x509Certificates, s);
        }
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
    }

    /**
     * Same fallback as the two-argument form. The socket is passed on so the delegates can apply
     * connection-specific checks.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s, Socket socket) throws CertificateException {
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        boolean caTrusted = false;
        if(caTrustManager != null)
        {
            try
            {
                this.caTrustManager.checkClientTrusted(x509Certificates, s, socket);
                caTrusted = true;
            } catch(CertificateException ex)
            {
               OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
               OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + ex.getMessage());
            }
        }
        if(!caTrusted)
        {
            defaultTrustManager.checkClientTrusted(x509Certificates, s, socket);
        }
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
    }



    /**
     * SSLEngine variant of the same CA-then-default fallback, with the engine forwarded to both
     * delegates.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s, SSLEngine sslEngine) throws CertificateException {
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        boolean caTrusted = false;
        if(caTrustManager != null)
        {
            try
            {
                this.caTrustManager.checkClientTrusted(x509Certificates, s, sslEngine);
                caTrusted = true;
            } catch(CertificateException ex)
            {
                OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
                OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + ex.getMessage());
            }
        }
        if(!caTrusted)
        {
            defaultTrustManager.checkClientTrusted(x509Certificates, s, sslEngine);
        }
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
    }


    /* (non-Javadoc)
     * @see javax.net.ssl.X509TrustManager#checkServerTrusted(java.security.cert.X509Certificate[], java.lang.String)
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        // The chain is dumped only when logging is writable. Each entry logs its index, issuer DN
        // and subject DN; a leaf plus one intermediate logs indexes 0 and 1.
        if(OPLoggerManager.GetIsWritableLog())
        {
            int index = 0;
            for (X509Certificate cert: chain)
            {
                OnePassLogger.i(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + index);
                OnePassLogger.i(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + cert.getIssuerDN());
                OnePassLogger.i(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + cert.getSubjectDN());
                ++index;
            }
        }
        boolean caTrusted = false;
        if(caTrustManager != null)
        {
            try
            {
                // A rejection here is not final. The catch below only logs it, and the default
                // store still gets to decide.
                caTrustManager.checkServerTrusted(chain, authType);
                caTrusted = true;
            }catch(CertificateException e)
            {
                OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + e.getMessage());
                OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
            }
        }
        if(!caTrusted)
        {
            // Example: a chain issued by a public CA fails the single-CA delegate but can pass
            // here, and the method returns normally. If both stores reject it, this call's
            // exception reaches the handshake.
            defaultTrustManager.checkServerTrusted(chain, authType);
        }
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509ExtendedTrustManager#checkServerTrusted(java.security.cert.X509Certificate[], java.lang.String, java.net.Socket)
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException
    {
        // Socket variant. It logs the chain the same way and forwards the socket to each delegate.
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        if(OPLoggerManager.GetIsWritableLog())
        {
            int index = 0;
            for (X509Certificate cert: chain)
            {
                OnePassLogger.i(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + index);
                OnePassLogger.i(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + cert.getIssuerDN());
                OnePassLogger.i(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + cert.getSubjectDN());
                ++index;
            }
        }
        boolean caTrusted = false;
        if(caTrustManager != null)
        {
            try
            {
                caTrustManager.checkServerTrusted(chain, authType, socket);
                caTrusted = true;
            }catch(CertificateException e)
            {
                OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
                OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + e.getMessage());
            }
        }
        if(!caTrusted)
        {
            // Only the default delegate's rejection propagates; the CA delegate's was already
            // logged and discarded.
            defaultTrustManager.checkServerTrusted(chain, authType, socket);
        }
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));

    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s, SSLEngine sslEngine) throws CertificateException {
        // SSLEngine variant. It logs the chain and forwards the engine to both delegates.
        OnePassLogger.d( logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        if(OPLoggerManager.GetIsWritableLog())
        {
            int index = 0;
            for(X509Certificate cert : x509Certificates)
            {
                OnePassLogger.i(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + index);
                OnePassLogger.i(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + cert.getIssuerDN());
                OnePassLogger.i(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("") + cert.getSubjectDN());
                ++index;
            }
        }
        boolean caTrusted = false;
        if(caTrustManager != null)
        {
            try
            {
                caTrustManager.checkServerTrusted(x509Certificates, s, sslEngine);
                caTrusted = true;
            }catch(CertificateException exx)
            {
                OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
                OnePassLogger.e(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString("")+ exx.getMessage());
            }
        }
        if(!caTrusted)
        {
            // Final decision when the CA delegate is absent or rejected the chain.
            defaultTrustManager.checkServerTrusted(x509Certificates, s, sslEngine);
        }
        OnePassLogger.d( logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        // Reports the issuers of one delegate only: the CA delegate when present, otherwise the
        // default store. The list does not reflect the fallback path that the check methods also
        // accept.
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        X509ExtendedTrustManager newManager = null;
        if (this.caTrustManager != null)
        {
            OnePassLogger.i(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
            newManager = this.caTrustManager;
        }
        else
        {
            OnePassLogger.i(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
            newManager = this.defaultTrustManager;
        }

        // Returns the delegate's own array directly, without copying it here.
        X509Certificate[] acceptedIssuers = newManager.getAcceptedIssuers();
        OnePassLogger.d(logTag, KSCertificateManager.decodeManagerString(""), KSDH.decodeString(""));
        return acceptedIssuers;
    }
}
