package com.priretec.onepass.common.crypto.ks;

/** 풀어 낸 개인키 정보: 본인 확인(VID)에 쓰는 난수 */
public class KSPrivateKeyInfo {
    private final byte[] random;

    public KSPrivateKeyInfo(byte[] random) {
        this.random = random;
    }

    public byte[] getRandom() {
        return random;
    }
}
