/*
 * Builds and parses nested TLV envelopes whose payload is an encrypted octet string, using
 * TlvCodec for the encoding and SecureCipher for the cipher work. Parsing fills this object's
 * fields (algorithm id, variant, randomBytes, keyBits and wrappedKey), and decryptBlock then reads
 * them, so the algorithm header must be parsed on the same instance before decrypting. Each parse
 * method takes an offset and returns the number of bytes it consumed, which the caller adds to its
 * own index. Building runs the other way: a key block with fresh random bytes, then the encrypted
 * digest, both wrapped in one sequence.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.options.ScanFlags;

public class SecureEnvelope {
    public int algorithmId;
    public int algorithmVariant;
    public int keyBits;
    public int messageType;
    public TlvCodec parser;
    public byte[] randomBytes;
    public byte[] wrappedKey;

    /**
     * Defaults used when building: algorithm id 15, and keyBits 1024, which buildRandomBlock
     * encodes and encryptBlock passes to the cipher.
     */
    public SecureEnvelope() {
        this.algorithmId = 15;
        this.keyBits = 1024;
        this.parser = new TlvCodec();
    }

    /**
     * Adds only the sequence's header length, which steps into its contents. It then reads an OID
     * that must match Tags2.tagSlot36, compared from that constant's index 2, sets messageType to
     * 12, and reads the random block that follows.
     */
    public int parseKeyBlock(byte[] data, int offset) throws CryptoException {
        int curIdx = offset + parser.readSequence(data, offset).headerLength;
        ParseResult r = parser.readOid(data, curIdx);
        byte[] obj = r.value;
        curIdx += r.headerLength;
        if (parser.compareBytes(obj, 0, Tags2.tagSlot36, 2, obj.length) != 0) {
            throw new CryptoException(ScanFlags.decode(""));
        }
        this.messageType = 12;
        return (curIdx + parseRandomBlock(data, curIdx)) - offset;
    }

    public int getAlgorithmId() {
        return this.algorithmId;
    }

    /**
     * Reads an octet string into randomBytes and an integer into keyBits. Both fields are later
     * handed to the cipher, so this must run before decryptBlock.
     */
    public int parseRandomBlock(byte[] data, int offset) throws CryptoException {
        int curIdx = offset + parser.readSequence(data, offset).headerLength;
        ParseResult r = parser.readOctetString(data, curIdx);
        this.randomBytes = r.value;
        curIdx += r.headerLength;
        r = parser.readInteger(data, curIdx);
        this.keyBits = r.intValue;
        return (curIdx + r.headerLength) - offset;
    }

    /**
     * Parses in this order: the outer sequence header, the algorithm header (which sets the
     * fields), then the encrypted octet string at the index right after it. A null plaintext is
     * logged and returned as null rather than thrown.
     */
    public CertificateParser2 unwrapEnvelope(byte[] envelopeData, byte[] key) throws CryptoException {
        int byteLen = 0 + parser.readSequence(envelopeData, 0).headerLength;
        SecureEnvelope se = this;
        byte[] plain = se.decryptBlock(envelopeData, byteLen + se.parseAlgorithmHeader(envelopeData, byteLen), key);
        if (plain == null) {
            DebugLog2.logWithTag(CertificateParser2.decode(""), ScanFlags.decode(""));
            return null;
        }
        return new CertificateParser2(plain);
    }

    public void setAlgorithmId(int algId) {
        this.algorithmId = algId;
    }

    /**
     * Generates 8 new random bytes and keeps them in randomBytes as a side effect, so a later
     * encryptBlock uses the same bytes that are written into this block.
     */
    public byte[] buildRandomBlock() throws CryptoException {
        this.randomBytes = new SeededByteSource().nextBytes(8);
        byte[] a = parser.encodeOctetString(this.randomBytes);
        byte[] b = parser.encodeInt(this.keyBits);
        byte[] full = new byte[(a.length + b.length)];
        System.arraycopy(a, 0, full, 0, a.length);
        System.arraycopy(b, 0, full, a.length, b.length);
        return parser.encodeSequence(full);
    }

    public byte[] decryptBlock(byte[] data, int offset, byte[] key) throws CryptoException {
        ParseResult r = parser.readOctetString(data, offset);
        byte[] ciphertext = r.value;
        int consumed = r.headerLength;
        byte[] retVal;
        // Ids 4 and 15 use a default cipher in that mode with decryptQuiet. Id 13 needs wrappedKey
        // and algorithmVariant from parseAlgorithmFlags. Any other id throws.
        if (algorithmId == 4 || algorithmId == 15) {
            DebugLog2.logWithTag(ScanFlags.decode(""), CertificateParser2.decode(""));
            SecureCipher sc = new SecureCipher();
            sc.setMode(algorithmId);
            retVal = sc.decryptQuiet(ciphertext, key, randomBytes, keyBits);
        } else if (algorithmId != 13) {
            throw new CryptoException(ScanFlags.decode(""));
        } else {
            DebugLog2.logWithTag(ScanFlags.decode(""), CertificateParser2.decode(""));
            SecureCipher sc = new SecureCipher(wrappedKey);
            sc.setMode(algorithmVariant);
            retVal = sc.decrypt(ciphertext, key, randomBytes, keyBits);
        }
        return retVal;
    }

    public byte[] encryptBlock(byte[] plainData, byte[] key) throws CryptoException {
        return parser.encodeOctetString(new SecureCipher().encryptAndClear(plainData, key, randomBytes, keyBits));
    }

    /**
     * The key block is built first because doing so refreshes randomBytes, which encryptBlock then
     * uses for the digest of header and payload. The result is a sequence of the key block
     * followed by the ciphertext octet string.
     */
    public byte[] buildEnvelope(byte[] header, byte[] key, byte[] payload) throws CryptoException {
        byte[] keyBlock = buildKeyBlock();
        byte[] certBlock = new CertificateParser2().computeDigest(header, payload);
        byte[] certBlock2 = encryptBlock(certBlock, key);
        byte[] full = new byte[(keyBlock.length + certBlock2.length)];
        System.arraycopy(keyBlock, 0, full, 0, keyBlock.length);
        System.arraycopy(certBlock2, 0, full, keyBlock.length, certBlock2.length);
        return parser.encodeSequence(full);
    }

    public int parseEnvelope(byte[] data, int offset) throws CryptoException {
        int curIdx = offset + parser.readSequence(data, offset).headerLength;
        curIdx += parseKeyBlock(data, curIdx);
        return (curIdx + parseAlgorithmFlags(data, curIdx)) - offset;
    }

    /**
     * Maps the OID to algorithmVariant: tagSlotR gives 4, tagSlot35 gives 15, and anything else
     * throws before wrappedKey is read.
     */
    public int parseAlgorithmFlags(byte[] data, int offset) throws CryptoException {
        int curIdx = offset + parser.readSequence(data, offset).headerLength;
        ParseResult r = parser.readOid(data, curIdx);
        byte[] obj = r.value;
        curIdx += r.headerLength;
        if (parser.compareBytes(obj, 0, Tags2.tagSlotR, 2, obj.length) == 0) {
            algorithmVariant = 4;
        } else if (parser.compareBytes(obj, 0, Tags2.tagSlot35, 2, obj.length) == 0) {
            algorithmVariant = 15;
        } else {
            throw new CryptoException(CertificateParser2.decode(""));
        }
        r = parser.readOctetString(data, curIdx);
        wrappedKey = r.value;
        return (curIdx + r.headerLength) - offset;
    }

    public byte[] buildKeyBlock() throws CryptoException {
        // Writes Tags2.tagSlot35 unchanged ahead of the random block; when parsing,
        // parseAlgorithmHeader maps that constant back to algorithm 15.
        byte[] tmp = Tags2.tagSlot35;
        byte[] sub = buildRandomBlock();
        byte[] full = new byte[(tmp.length + sub.length)];
        System.arraycopy(tmp, 0, full, 0, tmp.length);
        System.arraycopy(sub, 0, full, tmp.length, sub.length);
        return parser.encodeSequence(full);
    }

    public int parseAlgorithmHeader(byte[] data, int offset) throws CryptoException {
        int curIdx = offset + parser.readSequence(data, offset).headerLength;
        ParseResult r = parser.readOid(data, curIdx);
        byte[] obj = r.value;
        curIdx += r.headerLength;
        // tagSlot37 selects id 13 and a nested envelope holding a key block and the algorithm
        // flags. tagSlotR and tagSlot35 select ids 4 and 15, followed directly by a random block.
        if (parser.compareBytes(obj, 0, Tags2.tagSlot37, 2, obj.length) == 0) {
            algorithmId = 13;
            curIdx += parseEnvelope(data, curIdx);
        } else {
            if (parser.compareBytes(obj, 0, Tags2.tagSlotR, 2, obj.length) == 0) {
                algorithmId = 4;
            } else if (parser.compareBytes(obj, 0, Tags2.tagSlot35, 2, obj.length) == 0) {
                algorithmId = 15;
            } else {
                throw new CryptoException(CertificateParser2.decode(""));
            }
            curIdx += parseRandomBlock(data, curIdx);
        }
        return curIdx - offset;
    }
}
