/*
 * Declares JNI entry points into a native library for encryption, Diffie-Hellman key agreement,
 * password-based decoding, and PKCS#1 signing and verification. The library loads once, when the
 * class initializes. The natives are package-private and take arrays with explicit lengths,
 * returning an int. pkcs1Verify, the one public method, reads the key bytes as a certificate to
 * choose an algorithm code for the native verifier. It turns a negative native result into an
 * exception.
 */
package com.priretec.onepass.common.crypto.ks;

import com.priretec.onepass.common.ui.OPUIDesign;

public class KSNative {

    static {
        // Runs on first use of the class; if the library cannot be loaded, class initialization
        // fails and none of the natives can be called.
        System.loadLibrary(KSDH.unscrambleString(""));
    }

    static native int nativeEmeEncrypt(byte[] indata,
                                       byte[] puiEncryptedData, int puiEncryptedLength,
                                       byte[] publicKey, int publicKeyLen);

    /**
     * The Diffie-Hellman pair: nativeGetDHPubKey fills a public key, and nativeGetDHK derives a
     * key from the public key it is given.
     */
    static native int nativeGetDHK(byte[] puiDHK, byte[] pucDHPublicKey);

    static native int nativeGetDHPubKey(byte[] puiDHPublicKey);

    static native int nativePbeDecode(byte[] output,
                                      byte[] keyData, int keyLength,
                                      byte[] encodedData, int encodedLength);

    static native int nativePkcs1Sign(byte[] indata,
                                      byte[] signedData, int dataLen,
                                      byte[] privateKey, int privateKeyLen,
                                      int signedDataLen);

    static native int nativePkcs1SignOther(byte[] indata,
                                           byte[] signedData, int dataLen,
                                           byte[] privateKey, int privateKeyLen,
                                           int signatureDataLen);

    static native int nativePkcs1SignOtherWithHash(byte[] indata,
                                                   byte[] signedData, int dataLen,
                                                   byte[] privateKey, int privateKeyLen,
                                                   int signedDataLen);

    static native int nativePkcs1SignWithHash(byte[] indata,
                                              byte[] signedData, int dataLen,
                                              byte[] privateKey, int privateKeyLen,
                                              int signatureDataLen);

    static native int nativePkcs1Verify(byte[] indata, int dataLen,
                                        byte[] publicKey, int publicKeyLen, byte[] signedData,
                                        int signedDataLen, int algType);

    /**
     * publicKey goes to KSX509Util as certificate bytes, so it must be an encoded certificate
     * rather than a bare key, and parsing errors come out of this method.
     */
    public static int pkcs1Verify(byte[] indata, byte[] signedData, byte[] publicKey)
            throws Exception {
        int res = 0, algType = 0;
        KSX509Util cert = new KSX509Util(publicKey);

        // The certificate's signatureAlgorithm string picks the algorithm code for the native
        // verifier, falling back to 0.
        if (cert.signatureAlgorithm.equals("")) {
            algType = 8;
        } else if (cert.signatureAlgorithm.equals("")) {
            algType = 9;
        } else {
            algType = 0;
        }

        // Lengths come straight from the arrays, so callers pass exactly sized buffers.
        res = nativePkcs1Verify(indata, indata.length, publicKey, publicKey.length, signedData,
                signedData.length, algType);
        KSLogger.trace(OPUIDesign.unscrambleString("") + res);
        // Only negative results throw; zero and positive values go back to the caller unchanged.
        if (res < 0)
            throw new Exception(KSDH.unscrambleString(""));

        return res;
    }

}
