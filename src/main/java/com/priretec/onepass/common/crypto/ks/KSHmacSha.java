/*
 * Computes an HMAC over SHA-1 with a 64-byte block. The constructor keys and starts the inner
 * hash, update streams message bytes into it, and doFinal finishes the inner and outer hashes and
 * returns 20 bytes. Call doFinal once, after all updates.
 */
package com.priretec.onepass.common.crypto.ks;

import java.util.Arrays;

public class KSHmacSha {
    public static final int HMACSHA_MAXCBLOCK = 64;
    public byte[] mKey = new byte[HMACSHA_MAXCBLOCK];
    public int mKeyLen;
    KSSha1 sha1;

    public KSHmacSha(byte[] pKey) {
        // Keys longer than 64 bytes keep only their first 64 bytes; shorter keys are padded with
        // the zeros already in mKey.
        mKeyLen = pKey.length > HMACSHA_MAXCBLOCK ? HMACSHA_MAXCBLOCK: pKey.length;
        System.arraycopy(pKey, 0, mKey, 0, mKeyLen);
        byte[] ipad = new byte[HMACSHA_MAXCBLOCK];
        for (int i = 0; i < HMACSHA_MAXCBLOCK; i++) ipad[i] = (byte)(mKey[i]^(0x36));
        sha1 = new KSSha1();
        sha1.update(ipad, 0, HMACSHA_MAXCBLOCK);
    }

    public byte[] doFinal() {
        byte[] hashinput = new byte[20];
        sha1.doFinal(hashinput, 0);

        byte[] opad = new byte[HMACSHA_MAXCBLOCK];
        for (int i = 0; i < HMACSHA_MAXCBLOCK; i++) opad[i] = (byte)(mKey[i]^(0x5c));
        KSSha1 outsha1 = new KSSha1();
        outsha1.update(opad, 0, HMACSHA_MAXCBLOCK);
        outsha1.update(hashinput, 0, 20);

        byte[] result = new byte[20];
        outsha1.doFinal(result, 0);
        // Wipes the stored key after use, so this instance cannot produce another MAC with the
        // same key.
        Arrays.fill(mKey, (byte)0);

        return result;
    }

    public void update(byte[] pLinput) {
        sha1.update(pLinput, 0, pLinput.length);
    }
}
