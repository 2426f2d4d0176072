package com.priretec.onepass.fido.uaf.auth.assertion;

/**
 * 풀어 낸 UAF 인증 어서션 (TAG_UAFV1_AUTH_ASSERTION).
 * 9바이트 필드가 AAID, kri가 인증자 버전, krl이 인증 모드(1: 서명만, 2: 거래 확인)이다.
 */
public class AuthAssertion {
    private byte[] signature;
    private byte[] extensionData;
    private Integer counter;
    private byte[] assertionBytes;
    private byte[] attestationBytes;
    private byte[] dataBytes;
    private byte[] keyHandle;
    private byte[] nineByteField;
    private Short kri;
    private Byte krl;
    private Short similarityTh;
    private byte[] keyId;

    public void setSignature(byte[] signature) { this.signature = signature; }
    public void setExtensionData(byte[] extensionData) { this.extensionData = extensionData; }
    public void setCounter(Integer counter) { this.counter = counter; }
    public void setAssertionBytes(byte[] assertionBytes) { this.assertionBytes = assertionBytes; }
    public void setAttestationBytes(byte[] attestationBytes) { this.attestationBytes = attestationBytes; }
    public void setDataBytes(byte[] dataBytes) { this.dataBytes = dataBytes; }
    public void setKeyHandle(byte[] keyHandle) { this.keyHandle = keyHandle; }
    public void setNineByteField(byte[] nineByteField) { this.nineByteField = nineByteField; }
    public void setKri(Short kri) { this.kri = kri; }
    public void setKrl(Byte krl) { this.krl = krl; }
    public void setSimilarityTh(Short similarityTh) { this.similarityTh = similarityTh; }
    public void setKeyId(byte[] keyId) { this.keyId = keyId; }

    public byte[] getSignature() { return signature; }
    public byte[] getAAID() { return nineByteField; }
    public short getAuthenticatorVersion() { return kri == null ? 0 : kri; }
    public int getAssertionType() { return krl == null ? 0 : krl; }
    public byte[] getOptionalData() { return dataBytes; }
    public byte[] getBioId() { return keyHandle; }
    public byte[] getKeyID() { return keyId; }
    public int getSignCounter() { return counter == null ? 0 : counter; }
    public short getSignatureAlgAndEncoding() { return similarityTh == null ? 0 : similarityTh; }
}
