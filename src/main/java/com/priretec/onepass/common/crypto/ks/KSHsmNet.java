package com.priretec.onepass.common.crypto.ks;

/** HSM 이 받아들이는 인증서 정책 목록: 항목마다 "발급기관;정책OID" */
public class KSHsmNet {
    private final byte[][] acceptableList;

    public KSHsmNet(byte[][] acceptableList) {
        this.acceptableList = acceptableList;
    }

    public int getNumberOfPolicy() {
        return acceptableList == null ? 0 : acceptableList.length;
    }

    public byte[][] getAcceptablelist() {
        return acceptableList;
    }
}
