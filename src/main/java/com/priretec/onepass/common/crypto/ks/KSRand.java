package com.priretec.onepass.common.crypto.ks;

import java.security.SecureRandom;

/** 난수 바이트 */
public class KSRand {
    private final SecureRandom random = new SecureRandom();

    public KSRand() {
    }

    public byte[] getRandByte(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }
}
