/*
 * Reads a nested DER-style structure through TlvCodec into four fields, and builds such a
 * structure from key bytes and an optional curve identifier. parse reads the input in order: an
 * outer sequence header, an integer kept as version, a nested sequence copied whole, and an octet
 * string whose value becomes publicKey. It then keeps the last 20 bytes of the input as signature.
 * computeDigest builds the encoding that the two-argument constructor passes straight back into
 * parse. The getters return copies of the parsed arrays, so parse must run first.
 */
package com.dalleria.mvaccine.crypto;

/**
 * Parses and builds a DER sequence holding a version, a nested sequence,
 * an octet string and a trailing 20-byte value.
 */
public final class CertificateParser2 {
    private byte[] signature;
    private int version;
    private byte[] certificate;
    private byte[] publicKey;
    public TlvCodec tlv = new TlvCodec();

    public CertificateParser2() {
    }

    public CertificateParser2(byte[] input) throws CryptoException {
        parse(input);
    }

    public CertificateParser2(byte[] publicKeyData, byte[] curveOid) throws CryptoException {
        parse(computeDigest(publicKeyData, curveOid));
    }

    /**
     * Walks the string from its last character to its first, XOR-ing characters with 43 and 20 in
     * turn, so the last character always takes 43. For a three-character input, positions 2 and 0
     * are XOR-ed with 43 and position 1 with 20. The argument must be a String, or the cast throws
     * ClassCastException.
     */
    public static String decodeText(Object obj) {
        String input = (String) obj;
        int length = input.length();
        char[] output = new char[length];
        int index = length - 1;
        while (index >= 0) {
            output[index] = (char) (43 ^ input.charAt(index));
            int next = index - 1;
            if (next < 0) {
                break;
            }
            index -= 2;
            output[next] = (char) ((int) (((long) input.charAt(next)) ^ ((long) 20)));
        }
        return new String(output);
    }

    /**
     * Only casts the argument and does not transform it.
     */
    public static String decode(Object s) {
        return (String) s;
    }

    /**
     * Returns a copy, so callers cannot change the stored bytes. signature is null until parse
     * runs, so calling this earlier throws NullPointerException.
     */
    public byte[] getSignature() {
        byte[] output = new byte[signature.length];
        System.arraycopy(signature, 0, output, 0, signature.length);
        return output;
    }

    public int getVersion() {
        return version;
    }

    public void parse(byte[] input) throws CryptoException {
        ParseResult outerHeader = tlv.readSequence(input, 0);
        // Starts just after the outer sequence's header, so the reads below step inside that
        // sequence rather than past it.
        int index = outerHeader.headerLength;
        ParseResult versionItem = tlv.readInteger(input, index);
        int itemTag = versionItem.intValue;
        version = itemTag;
        index += versionItem.headerLength;
        ParseResult bodyItem = tlv.readSequence(input, index);
        // The nested sequence is copied together with its header, so certificate holds a complete
        // encoded element: a 2-byte header over 30 bytes of content gives a 32-byte array.
        int bodyLength = bodyItem.headerLength + bodyItem.contentLength;
        certificate = new byte[bodyLength];
        System.arraycopy(input, index, certificate, 0, bodyLength);
        index += bodyLength;
        ParseResult keyItem = tlv.readOctetString(input, index);
        publicKey = keyItem.value;
        int keyItemLength = keyItem.headerLength;
        // Taken from the end of the whole input rather than from the parse position, so the input
        // must be at least 20 bytes long.
        signature = new byte[20];
        System.arraycopy(input, input.length - 20, signature, 0, 20);
    }

    public byte[] getPublicKey() {
        byte[] output = new byte[publicKey.length];
        System.arraycopy(publicKey, 0, output, 0, output.length);
        return output;
    }

    /**
     * Concatenates the encoded integer 0, the Tags2.tagSlot17 bytes and publicKeyData as an octet
     * string. When curveOid is non-null it appends Tags2.tagSlot39 and then curveOid, and it wraps
     * the result with encodeSequence.
     */
    public byte[] computeDigest(byte[] publicKeyData, byte[] curveOid) {
        byte[] versionEncoded = tlv.encodeInt(0);
        byte[] serialEncoded = Tags2.tagSlot17;
        byte[] subjectEncoded = tlv.encodeOctetString(publicKeyData);
        byte[] extensionBlob = null;
        int totalLength = 0;
        int i = 0;
        // i records the size of the optional tail. It stays 0 when curveOid is null, and the copy
        // step below then skips the tail.
        if (curveOid != null) {
            extensionBlob = Tags2.tagSlot39;
            totalLength = extensionBlob.length + curveOid.length;
            i = totalLength;
        }
        byte[] output = new byte[(versionEncoded.length + serialEncoded.length + subjectEncoded.length) + totalLength];
        System.arraycopy(versionEncoded, 0, output, 0, versionEncoded.length);
        // totalLength is reused from here on as the write cursor into output.
        totalLength = versionEncoded.length;
        System.arraycopy(serialEncoded, 0, output, totalLength, serialEncoded.length);
        totalLength += serialEncoded.length;
        System.arraycopy(subjectEncoded, 0, output, totalLength, subjectEncoded.length);
        totalLength += subjectEncoded.length;
        if (i != 0) {
            System.arraycopy(extensionBlob, 0, output, totalLength, extensionBlob.length);
            System.arraycopy(curveOid, 0, output, totalLength + extensionBlob.length, curveOid.length);
            int curveOidLength = curveOid.length;
        }
        return tlv.encodeSequence(output);
    }

    public byte[] getCertificate() {
        byte[] output = new byte[certificate.length];
        System.arraycopy(certificate, 0, output, 0, output.length);
        return output;
    }
}
