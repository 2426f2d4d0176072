package com.dalvebex.reader.model;

/**
 * State of one upload session: the token, when it and the certificate were issued (ms), and the
 * server's public key (Base64 X.509).
 */
public class CommProcessorDto {
    private String altToken;
    private long tsAltToken;
    private String hostCert;
    private long tsCert;

    public void setAltToken(String altToken) {
        this.altToken = altToken;
    }

    public long getTsAltToken() {
        return tsAltToken;
    }

    public void setTsAltToken(long tsAltToken) {
        this.tsAltToken = tsAltToken;
    }

    public String getHostCert() {
        return hostCert;
    }

    public void setHostCert(String hostCert) {
        this.hostCert = hostCert;
    }

    public void setTsCert(long tsCert) {
        this.tsCert = tsCert;
    }
}
