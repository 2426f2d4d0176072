/*
 * Carries the attributes of one certificate as plain strings through getters and setters, with no
 * parsing or validation, so notAfter and the DN fields keep whatever format the caller set. A
 * static helper reverses a two-key XOR scramble on a string and never touches instance state.
 */
package com.priretec.onepass.common.context.struct;

public class CertInfo {

    private String aaid;
    private String issueType;
    private String issuerDn;
    private String keyId;
    private String notAfter;
    private String oid;
    private String serialNumber;
    private String subjectDn;

    // XOR-decodes the string from the end, alternating two keys
    public static String decodeField(String encode) {
        // Walks backwards two characters per pass: the last character, and every second one before
        // it, is XORed with 0x32, and the others are XORed with 0x4c. For a three-character input,
        // indexes 2 and 0 use 0x32 and index 1 uses 0x4c. The break ends the loop at index 0 when
        // the length is odd. The output length always equals the input length.
        int length = encode.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char a = encode.charAt(i);
            int next = i - 1;
            chars[i] = (char) (a ^ 0x32);
            if (next < 0) break;
            i = i - 2;
            chars[next] = (char) (encode.charAt(next) ^ 0x4c);
        }
        return new String(chars);
    }

    public String getAaid() {
        return aaid;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getIssuerDn() {
        return issuerDn;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getNotAfter() {
        return notAfter;
    }

    public String getOid() {
        return oid;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSubjectDn() {
        return subjectDn;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setIssuerDn(String issuerDn) {
        this.issuerDn = issuerDn;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setNotAfter(String notAfter) {
        this.notAfter = notAfter;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSubjectDn(String subjectDn) {
        this.subjectDn = subjectDn;
    }
}
