/*
 * Plain holder for one authenticator public key: its key ID, the key itself as a string, and two
 * short codes for the signing algorithm and the key format.
 */
package com.priretec.onepass.fido.uaf.processor;

public class AuthPubKey {
    private String keyId;
    private short signAlgorithm;
    private String publicKey;
    private short publicKeyFormat;

    public String getKeyId() {
        return keyId;
    }

    public short getSignAlgorithm() {
        return signAlgorithm;
    }

    /**
     * Takes an int and narrows it to short, so any value outside the short range wraps. The same
     * applies to setSignAlgorithm.
     */
    public void setPublicKeyFormat(int f) {
        publicKeyFormat = (short) f;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public short getPublicKeyFormat() {
        return publicKeyFormat;
    }

    public void setSignAlgorithm(int signAlgo) {
        signAlgorithm = (short) signAlgo;
    }

    public void setPublicKey(String ver) {
        publicKey = ver;
    }
}
