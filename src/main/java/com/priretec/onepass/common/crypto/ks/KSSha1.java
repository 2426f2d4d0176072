package com.priretec.onepass.common.crypto.ks;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** SHA-1 */
public class KSSha1 {
    private final MessageDigest digest;

    public KSSha1() {
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(byte[] input, int offset, int length) {
        digest.update(input, offset, length);
    }

    public void doFinal(byte[] output, int offset) {
        byte[] hash = digest.digest();
        System.arraycopy(hash, 0, output, offset, hash.length);
    }
}
