package com.priretec.onepass.common.context.data;

/** 작업에 덧붙은 인증서 정보 {aaid, statusCode, certificate (Base64), publicKey} */
public class AdditionalCertInfoContext {
    private String aaid;
    private String statusCode;
    private String certificate;
    private String publicKey;

    public String getAaid() {
        return aaid;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
