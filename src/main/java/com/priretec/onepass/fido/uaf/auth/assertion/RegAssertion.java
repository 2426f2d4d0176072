package com.priretec.onepass.fido.uaf.auth.assertion;

/**
 * 풀어 낸 UAF 등록 어서션 (TAG_UAFV1_REG_ASSERTION).
 * 증명 방식은 basic full(0x3E07) 또는 surrogate(0x3E08)이다.
 */
public class RegAssertion {
    private byte[] publicKey;
    private byte[] tag421Data;
    private Short authenticatorVersion;
    private Byte authenticationMode;
    private Short signatureAlgAndEncoding;
    private Short publicKeyAlgAndEncoding;
    private byte[] finalChallengeHash;
    private byte[] aaid;
    private byte[] keyId;
    private byte[] keyRegistrationData;
    private boolean basicFull;
    private byte[][] attestationCerts;
    private byte[] signature;
    private Integer signCounter;
    private Integer regCounter;

    public void setPublicKey(byte[] publicKey) { this.publicKey = publicKey; }
    public void setTag421Data(byte[] tag421Data) { this.tag421Data = tag421Data; }
    public void setAuthenticatorVersion(Short v) { this.authenticatorVersion = v; }
    public void setAuthenticationMode(Byte mode) { this.authenticationMode = mode; }
    public void setSignatureAlgAndEncoding(Short v) { this.signatureAlgAndEncoding = v; }
    public void setPublicKeyAlgAndEncoding(Short v) { this.publicKeyAlgAndEncoding = v; }
    public void setFinalChallengeHash(byte[] hash) { this.finalChallengeHash = hash; }
    public void setAaid(byte[] aaid) { this.aaid = aaid; }
    public void setKeyId(byte[] keyId) { this.keyId = keyId; }
    public void setKeyRegistrationData(byte[] data) { this.keyRegistrationData = data; }
    public void setBasicFull(boolean basicFull) { this.basicFull = basicFull; }
    public void setAttestationCerts(byte[][] certs) { this.attestationCerts = certs; }
    public void setSignature(byte[] signature) { this.signature = signature; }
    public void setSignCounter(Integer signCounter) { this.signCounter = signCounter; }
    public void setRegCounter(Integer regCounter) { this.regCounter = regCounter; }

    public byte[] getAAID() { return aaid; }
    public byte[][] getAttestationCerts() { return attestationCerts; }
    public short getAttestationType() { return (short) (basicFull ? 0x3E07 : 0x3E08); }
    public short getAuthenticatorVersion() { return authenticatorVersion == null ? 0 : authenticatorVersion; }
    public byte[] getBioId() { return tag421Data; }
    public byte[] getKeyID() { return keyId; }
    public byte[] getPublicKey() { return publicKey; }
    public short getPublicKeyAlgAndEncoding() { return publicKeyAlgAndEncoding == null ? 0 : publicKeyAlgAndEncoding; }
    public int getRegCounter() { return regCounter == null ? 0 : regCounter; }
    public int getSignCounter() { return signCounter == null ? 0 : signCounter; }
    public short getSignatureAlgAndEncoding() { return signatureAlgAndEncoding == null ? 0 : signatureAlgAndEncoding; }
    public byte[] getSignature() { return signature; }

    /** 가려진 문자열 복원기: 복호기가 없으므로 받은 문자열을 그대로 돌려준다. */
    public static String unscrambleString(String s) { return s; }
}
