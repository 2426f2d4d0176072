/*
 * Declares JNI entry points into a native library loaded by the static initializer, covering
 * encryption, key agreement, password-based decoding, and PKCS#1 signing and verifying. The only
 * Java logic is verifySignature, which derives a hash type from the parsed public key and then
 * calls the native verifier.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.options.ScanResult2;
import com.WellaVik.mVaccine.util.StringDecodeException;

public final class KSNative {

    static native int nativeEmeEncrypt(byte[] out, byte[] in, int inLength, byte[] key, int keyLength);

    static native int nativeGetDHK(byte[] sharedKey, byte[] peerPublicKey);

    static native int nativeGetDHPubKey(byte[] publicKey);

    static native int nativePbeDecode(byte[] out, byte[] in, int inLength, byte[] password, int passwordLength);

    static native int nativePkcs1Sign(byte[] signature, byte[] data, int dataLength, byte[] key, int keyLength, int hashType);

    static native int nativePkcs1SignOther(byte[] signature, byte[] data, int dataLength, byte[] key, int keyLength, int hashType);

    static native int nativePkcs1SignOtherWithHash(byte[] signature, byte[] data, int dataLength, byte[] key, int keyLength, int hashType);

    static native int nativePkcs1SignWithHash(byte[] signature, byte[] data, int dataLength, byte[] key, int keyLength, int hashType);

    static native int nativePkcs1Verify(byte[] content, int contentLength, byte[] publicKey, int publicKeyLength, byte[] signature, int signatureLength, int hashType);

    /**
     * Passes each array together with its length to the native verifier. hashType stays 0 unless
     * the key's tagLabel selects 8 or 9. A negative native result becomes a CryptoException, so
     * callers only ever receive values of zero or above.
     */
    public static int verifySignature(byte[] content, byte[] signature, byte[] pubKey) throws CryptoException {
        CertParser cp = new CertParser(pubKey);
        int hashType = 0;
        if (cp.tagLabel.equals("")) {
            hashType = 8;
        } else if (cp.tagLabel.equals("")) {
            hashType = 9;
        }
        int isMatch = nativePkcs1Verify(content, content.length, pubKey, pubKey.length, signature, signature.length, hashType);
        DebugLog2.log(ScanResult2.decode("") + isMatch);
        if (isMatch < 0) {
            throw new CryptoException(StringDecodeException.decode(""));
        }
        return isMatch;
    }

    static {
        System.loadLibrary(ScanResult2.decode(""));
    }
}
