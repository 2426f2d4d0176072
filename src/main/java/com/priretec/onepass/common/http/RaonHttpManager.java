package com.priretec.onepass.common.http;

/** SDK HTTP 설정: 서버 인증서를 고정할 CA (DER), 없으면 기본 신뢰 */
public class RaonHttpManager {
    private static byte[] certificationCA;

    public static byte[] getCertificationCA() {
        return certificationCA;
    }
}
