package com.priretec.onepass.common.crypto.ks;

/** 디렉터리에서 읽은 사용자 인증서 (DER)와 그 경로 */
public class KSCertificate {
    private final byte[] certificate;
    private final String path;

    public KSCertificate(byte[] certificate, String path) {
        this.certificate = certificate;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
