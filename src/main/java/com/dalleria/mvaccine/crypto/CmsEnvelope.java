/*
 * Builds and opens nested DER envelopes around a payload, using TlvCodec for every sequence, set,
 * octet string and tag wrapper. On the building side, encryptTimed gets a signature through
 * SecureSession2 and assembles a versioned message. buildContent produces an RSA-encrypted random
 * AES key followed by an AES-CBC encrypted body with a random 16-byte IV. The opening side,
 * decrypt or unwrapEnvelope, walks the same layers with offset-returning parse methods that check
 * fixed Tags2 markers, recover the session key with the statically shared RSA private key, read
 * the IV and strip the padding. The fields sessionKey, iv and output carry state between these
 * steps, so calls must follow the order noted on each method.
 */
package com.dalleria.mvaccine.crypto;

import java.security.SecureRandom;

public class CmsEnvelope {
    /**
     * Shared by every instance to draw session keys and IVs.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Holds the unpadded plaintext left by decryptPayload; decrypt returns this same array.
     */
    public byte[] output;

    /**
     * 16-byte AES key, set by createSessionKey when building and by parseKeyInfo when opening,
     * then used by padAndEncrypt or decryptPayload.
     */
    private byte[] sessionKey;
    /**
     * 16-byte CBC IV, set by generateIvBlock or parseIvField; it must be set before padAndEncrypt
     * or decryptPayload runs.
     */
    private byte[] iv;
    /**
     * Milliseconds spent in SecureSession2.decryptAndStore during the last encryptTimed call.
     */
    public long elapsedMillis;
    public TlvCodec parser;
    /**
     * Non-zero makes buildCipherMessage include the tagged certDer block; starts at 1 and is
     * switched by enableIv and disableIv.
     */
    int ivEnabled;
    /**
     * Result object captured by encryptTimed; getEngine refuses to return it while it is still
     * null.
     */
    CertificateParser2 engine;
    /**
     * Static, so a key loaded through loadWordKey on one instance is the key parseKeyInfo uses on
     * every instance.
     */
    private static WordKeyParser wordKey;

    public CmsEnvelope() {
        this.elapsedMillis = 0;
        this.parser = new TlvCodec();
        this.sessionKey = null;
        this.iv = null;
        this.ivEnabled = 1;
    }

    /**
     * Encodes the DER INTEGER 1, i.e. {2, 1, 1}, used as the version of the cipher message and the
     * MAC envelope.
     */
    public byte[] getVersionHeader() {
        return this.encodeSmallInt(1);
    }

    /**
     * Rejects a null plainText, certDer or policyOid before any work. signer becomes contentOid
     * bytes in the platform default charset. Only the decryptAndStore call is timed into
     * elapsedMillis, and the session's result is kept in engine for getEngine.
     */
    public byte[] encryptTimed(byte[] plainText, byte[] certDer, byte[] policyOid, String signer)
            throws CryptoException {
        long startTime;
        CertificateParser2 x509Wrapper;
        byte[] contentOid = signer.getBytes();

        if (plainText == null) {
            throw new CryptoException(CertificateParser3.decode(""));
        }
        if (certDer == null) {
            throw new CryptoException(ConfigKeys.decode(""));
        }
        if (policyOid == null) {
            throw new CryptoException(CertificateParser3.decode(""));
        }

        SecureSession2 session = new SecureSession2();
        startTime = System.currentTimeMillis();
        byte[] signature = session.decryptAndStore(policyOid, contentOid);
        this.elapsedMillis = System.currentTimeMillis() - startTime;
        x509Wrapper = session.getResult();
        this.engine = x509Wrapper;

        return buildAuthenticatedBlock(plainText, certDer, signature);
    }

    /**
     * Wraps the buildCipherMessage result under tag 0 with wrapTagPlus128, puts Tags2.SIGNED_TAG
     * in front of it and encloses both in one outer sequence.
     */
    public byte[] buildAuthenticatedBlock(byte[] plainText, byte[] certDer, byte[] signature)
            throws CryptoException {
        byte[] innerContent;
        byte[] tagged;
        byte[] wrapper;
        innerContent = this.buildCipherMessage(plainText, certDer, signature);
        tagged = this.parser.wrapTagPlus128(innerContent, (byte) 0);
        wrapper = new byte[Tags2.SIGNED_TAG.length + tagged.length];
        System.arraycopy(Tags2.SIGNED_TAG, 0, wrapper, 0, Tags2.SIGNED_TAG.length);
        System.arraycopy(tagged, 0, wrapper, Tags2.SIGNED_TAG.length, tagged.length);
        return this.parser.encodeSequence(wrapper);
    }

    /**
     * Lays out, in this order, the version INTEGER, the fixed header prefix, the octet-string key
     * block built from plainText, the optional tagged certDer block and the set from
     * encryptAndEncode, then wraps them as one sequence.
     */
    public byte[] buildCipherMessage(byte[] plainText, byte[] certDer, byte[] signature)
            throws CryptoException {
        byte[] version;
        byte[] certInfo;
        byte[] keyBlock;
        byte[] ivWrapper;
        byte[] macEnvelope;
        byte[] message;

        int totalLength;
        int offset;
        int ivBlockLength;

        version = this.getVersionHeader();
        certInfo = this.buildHeaderPrefix();
        keyBlock = this.encodeKeyBlock(plainText);
        ivBlockLength = 0;

        // With ivEnabled at 0 the block is left out and ivBlockLength stays 0, which both shrinks
        // totalLength and skips its copy below.
        if (this.ivEnabled != 0) {
            ivWrapper = this.parser.wrapTagPlus128(certDer, (byte) 0);
            ivBlockLength = ivWrapper.length;
        } else {
            ivWrapper = null;
        }

        macEnvelope = this.encryptAndEncode(plainText, certDer, signature);
        // Sizes the buffer exactly, so the offset-advancing copies below fill it with no gap; for
        // example, parts of 3, 13, 20, 0 and 40 bytes give 76.
        totalLength = version.length + certInfo.length + keyBlock.length + ivBlockLength + macEnvelope.length;

        message = new byte[totalLength];

        offset = 0;
        System.arraycopy(version, 0, message, offset, version.length);
        offset += version.length;

        System.arraycopy(certInfo, 0, message, offset, certInfo.length);
        offset += certInfo.length;

        System.arraycopy(keyBlock, 0, message, offset, keyBlock.length);
        offset += keyBlock.length;

        // Keyed on ivBlockLength rather than ivEnabled, so ivWrapper is only read when it was
        // built.
        if (ivBlockLength != 0) {
            System.arraycopy(ivWrapper, 0, message, offset, ivWrapper.length);
            offset += ivBlockLength;
        }

        System.arraycopy(macEnvelope, 0, message, offset, macEnvelope.length);
        return this.parser.encodeSequence(message);
    }

    /**
     * Byte 49 (0x31) is the DER SET tag and 11 its short-form length, so the prefix is well-formed
     * DER only when Tags2.tagSlot43 is 11 bytes long.
     */
    public byte[] buildHeaderPrefix() {
        byte[] buffer;
        buffer = new byte[Tags2.tagSlot43.length + 2];
        buffer[0] = 49;
        buffer[1] = 11;
        System.arraycopy(Tags2.tagSlot43, 0, buffer, 2, Tags2.tagSlot43.length);
        return buffer;
    }

    /**
     * Encodes data as an OCTET STRING, wraps it under tag 0, prefixes Tags2.tagSlot40 and closes
     * the whole in a sequence.
     */
    public byte[] encodeKeyBlock(byte[] data) {
        byte[] encoded;
        encoded = this.parser.encodeOctetString(data);
        encoded = this.parser.wrapTagPlus128(encoded, (byte) 0);

        byte[] block = new byte[Tags2.tagSlot40.length + encoded.length];
        System.arraycopy(Tags2.tagSlot40, 0, block, 0, Tags2.tagSlot40.length);
        System.arraycopy(encoded, 0, block, Tags2.tagSlot40.length, encoded.length);

        return this.parser.encodeSequence(block);
    }

    /**
     * Encloses the buildMacEnvelope sequence in a SET.
     */
    public byte[] encryptAndEncode(byte[] plainText, byte[] certDer, byte[] signature)
            throws CryptoException {
        byte[] envelope = this.buildMacEnvelope(plainText, certDer, signature);
        return this.parser.encodeSet(envelope);
    }

    /**
     * Emits the Tags2.tagSlot40 prefix, the IV block and the padded ciphertext as one sequence,
     * the structure parseContentInfo reads back. generateIvBlock must run before padAndEncrypt
     * because it stores the IV the cipher uses, and sessionKey must already be set by
     * createSessionKey.
     */
    public byte[] buildKeyBlock(byte[] certDer) throws CryptoException {
        byte[] prefix = Tags2.tagSlot40;
        byte[] ivBlock = this.generateIvBlock();
        byte[] encrypted = this.padAndEncrypt(certDer);

        byte[] wrapper = new byte[prefix.length + ivBlock.length + encrypted.length];
        System.arraycopy(prefix, 0, wrapper, 0, prefix.length);
        System.arraycopy(ivBlock, 0, wrapper, prefix.length, ivBlock.length);
        System.arraycopy(encrypted, 0, wrapper, prefix.length + ivBlock.length, encrypted.length);
        return this.parser.encodeSequence(wrapper);
    }

    /**
     * Draws a fresh 16-byte IV and keeps it in iv. It is encoded as Tags2.IV_TAG followed by an
     * OCTET STRING inside a sequence, the layout parseIvField checks.
     */
    public byte[] generateIvBlock() {
        byte[] prefix = Tags2.IV_TAG;
        byte[] ivBytes = randomBytes(16);
        this.iv = ivBytes;
        byte[] encoded = this.parser.encodeOctetString(ivBytes);

        byte[] merged = new byte[prefix.length + encoded.length];
        System.arraycopy(prefix, 0, merged, 0, prefix.length);
        System.arraycopy(encoded, 0, merged, prefix.length, encoded.length);
        return this.parser.encodeSequence(merged);
    }

    public byte[] padAndEncrypt(byte[] data) throws CryptoException {
        // Pads to the 16-byte block size, each pad byte holding the pad length.
        int paddingLength = 16 - data.length % 16;
        // Padding is always 1 to 16 bytes. 20 bytes of data get 16 - 4 = 12 bytes each holding 12,
        // and 32 bytes get a whole extra block of sixteen 16s.
        byte[] payload = new byte[data.length + paddingLength];
        System.arraycopy(data, 0, payload, 0, data.length);

        for (int i = data.length; i < payload.length; i++) {
            payload[i] = (byte) paddingLength;
        }

        // Uses the IV and session key stored earlier; the ciphertext is then wrapped under tag 0,
        // the context tag decryptPayload reads.
        byte[] ciphertext = new AesCbc().encrypt(payload, this.iv, this.sessionKey);
        return this.parser.wrapTagPlus128(ciphertext, (byte) 0);
    }

    /**
     * Orders the version INTEGER 1, the concatHeader sequence of signature, Tags2.tagSlot43,
     * Tags2.tagSlot17 and the macWithKey octet string of certDer and payload, then wraps them as
     * one sequence.
     */
    public byte[] buildMacEnvelope(byte[] certDer, byte[] signature, byte[] payload)
            throws CryptoException {
        byte[] version = this.getVersionHeader();
        byte[] sessionKeyDer = this.concatHeader(signature);
        byte[] prefix = Tags2.tagSlot43;
        byte[] keyBlock = Tags2.tagSlot17;
        byte[] encrypted = this.macWithKey(certDer, payload);

        byte[] wrapper = new byte[version.length + sessionKeyDer.length + prefix.length + keyBlock.length + encrypted.length];
        int offset = 0;
        System.arraycopy(version, 0, wrapper, offset, version.length);
        offset += version.length;
        System.arraycopy(sessionKeyDer, 0, wrapper, offset, sessionKeyDer.length);
        offset += sessionKeyDer.length;
        System.arraycopy(prefix, 0, wrapper, offset, prefix.length);
        offset += prefix.length;
        System.arraycopy(keyBlock, 0, wrapper, offset, keyBlock.length);
        offset += keyBlock.length;
        System.arraycopy(encrypted, 0, wrapper, offset, encrypted.length);
        return this.parser.encodeSequence(wrapper);
    }

    /**
     * Parses wordKeyDer as an RSA private key, applies RsaOperations.encodePrivate to key with it
     * and returns the result as an OCTET STRING.
     */
    public byte[] macWithKey(byte[] key, byte[] wordKeyDer) throws CryptoException {
        WordKeyParser parsed = new WordKeyParser(wordKeyDer);
        RsaOperations codec = new RsaOperations();
        byte[] encrypted = codec.encodePrivate(parsed, key);
        return this.parser.encodeOctetString(encrypted);
    }

    /**
     * Parses signature with CertParser and joins its key bytes and serial TLV into one sequence;
     * both buildMacEnvelope and buildSignedContent use this.
     */
    public byte[] concatHeader(byte[] signature) throws CryptoException {
        CertParser certParser = new CertParser(signature);
        byte[] sessionKey = certParser.getKeyBytes();
        byte[] extension = certParser.getSerialTlv();

        byte[] wrapper = new byte[sessionKey.length + extension.length];
        System.arraycopy(sessionKey, 0, wrapper, 0, sessionKey.length);
        System.arraycopy(extension, 0, wrapper, sessionKey.length, extension.length);
        return this.parser.encodeSequence(wrapper);
    }

    /**
     * Creates and stores a random 16-byte AES session key. It then encrypts the key with
     * RsaOperations.encryptPublic under the public key taken from the certificate in signature,
     * returning it as an OCTET STRING. Each call replaces sessionKey, so data encrypted under an
     * earlier key can no longer be opened through this instance.
     */
    public byte[] createSessionKey(byte[] signature) throws CryptoException {
        byte[] rawKey = randomBytes(16);
        this.sessionKey = rawKey;

        CertParser certParser = new CertParser(signature);
        WordArrayParser wordArray = certParser.toWordArray();
        RsaOperations codec = new RsaOperations();
        byte[] encoded = codec.encryptPublic(wordArray, rawKey);
        return this.parser.encodeOctetString(encoded);
    }

    /**
     * Builds version 0, the concatHeader sequence, Tags2.tagSlot17 and the encrypted session key
     * as one sequence, the layout parseEnvelopedData expects. The createSessionKey call here is
     * what sets sessionKey for the encryption that follows.
     */
    public byte[] buildSignedContent(byte[] signature) throws CryptoException {
        byte[] version;
        byte[] encodedCert;
        byte[] keyTag;
        byte[] sessionKeyDer;
        byte[] content;

        version = this.encodeSmallInt(0);
        encodedCert = this.concatHeader(signature);
        keyTag = Tags2.tagSlot17;
        sessionKeyDer = this.createSessionKey(signature);

        content = new byte[version.length + encodedCert.length + keyTag.length + sessionKeyDer.length];
        int offset = 0;
        System.arraycopy(version, 0, content, offset, version.length);
        offset += version.length;
        System.arraycopy(encodedCert, 0, content, offset, encodedCert.length);
        offset += encodedCert.length;
        System.arraycopy(keyTag, 0, content, offset, keyTag.length);
        offset += keyTag.length;
        System.arraycopy(sessionKeyDer, 0, content, offset, sessionKeyDer.length);
        return this.parser.encodeSequence(content);
    }

    /**
     * Encodes a one-byte DER INTEGER from the low 8 bits of value; for example, 0 gives {2, 1, 0}.
     * Only 0 to 127 read back as the same positive number, and the callers here pass 0 and 1.
     */
    public byte[] encodeSmallInt(int value) {
        return new byte[] { 2, 1, (byte) value };
    }

    private static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /**
     * Builds the key-wrapped form that decrypt opens: after the null checks it emits
     * Tags2.tagSlot42 and the wrapKey result under tag 0, all in one sequence. bytes is what ends
     * up encrypted, and recipient is the certificate input passed on to sign.
     */
    public byte[] buildContent(byte[] bytes, byte[] recipient) throws CryptoException {
        if (bytes == null) {
            throw new CryptoException(ConfigKeys.decode(""));
        }
        if (recipient == null) {
            throw new CryptoException(CertificateParser3.decode(""));
        }
        byte[] version;
        version = Tags2.tagSlot42;
        byte[] wrapped = this.wrapKey(bytes, recipient);
        wrapped = this.parser.wrapTagPlus128(wrapped, (byte) 0);
        byte[] output;
        output = new byte[version.length + wrapped.length];
        System.arraycopy(version, 0, output, 0, version.length);
        System.arraycopy(wrapped, 0, output, version.length, wrapped.length);
        return this.parser.encodeSequence(output);
    }

    public byte[] wrapKey(byte[] key, byte[] certEntry) throws CryptoException {
        byte[] version = this.encodeSmallInt(0);
        // sign must run before buildKeyBlock, because sign ends in createSessionKey, which sets
        // the sessionKey padAndEncrypt uses. Swapping the calls would leave padAndEncrypt without
        // the key made for this message.
        byte[] signedContent = this.sign(certEntry);
        byte[] sessionKey = this.buildKeyBlock(key);
        byte[] wrapper = new byte[version.length + signedContent.length + sessionKey.length];

        int offset = 0;
        System.arraycopy(version, 0, wrapper, offset, version.length);
        offset += version.length;
        System.arraycopy(signedContent, 0, wrapper, offset, signedContent.length);
        offset += signedContent.length;
        System.arraycopy(sessionKey, 0, wrapper, offset, sessionKey.length);

        return this.parser.encodeSequence(wrapper);
    }

    /**
     * Encloses the buildSignedContent sequence in a SET, the layer parseRecipientInfo reads.
     */
    public byte[] sign(byte[] keyEntry) throws CryptoException {
        byte[] signedContent = this.buildSignedContent(keyEntry);
        return this.parser.encodeSet(signedContent);
    }

    /**
     * Reads the sequence header, requires Tags2.tagSlot40, then reads the IV field and the
     * encrypted payload, returning the total offset advance. The IV must be parsed first, since
     * decryptPayload decrypts with the iv it stores.
     */
    public int parseContentInfo(byte[] input, int offset) throws CryptoException {
        int currentOffset = offset + this.parser.readSequence(input, offset).headerLength;
        // A non-zero result from matchBytes means the bytes differ, and the message is rejected.
        if (this.parser.matchBytes(input, currentOffset, Tags2.tagSlot40, 0, Tags2.tagSlot40.length) != 0) {
            throw new CryptoException(CertificateParser3.decode(""));
        }
        currentOffset += Tags2.tagSlot40.length;
        currentOffset += this.parseIvField(input, currentOffset);
        currentOffset += this.decryptPayload(input, currentOffset);
        return currentOffset - offset;
    }

    /**
     * Skips the sequence header, requires Tags2.IV_TAG, then copies the OCTET STRING value into
     * iv; the returned advance covers the two headers and the tag.
     */
    public int parseIvField(byte[] input, int offset) throws CryptoException {
        int currentOffset = offset;
        currentOffset += this.parser.readSequence(input, currentOffset).headerLength;
        if (this.parser.matchBytes(input, currentOffset, Tags2.IV_TAG, 0, Tags2.IV_TAG.length) != 0) {
            throw new CryptoException(ConfigKeys.decode(""));
        }
        currentOffset += Tags2.IV_TAG.length;

        ParseResult octetInfo = this.parser.readOctetString(input, currentOffset);
        int headerLength = octetInfo.headerLength;
        this.iv = new byte[octetInfo.contentLength];
        System.arraycopy(octetInfo.value, 0, this.iv, 0, octetInfo.contentLength);
        return currentOffset + headerLength - offset;
    }

    /**
     * Reads the context tag header and copies its contentLength bytes as ciphertext. These are
     * decrypted with the stored iv and sessionKey, and the unpadded result is left in output. The
     * return value counts only the tag header.
     */
    public int decryptPayload(byte[] input, int offset) throws CryptoException {
        int currentOffset = offset;
        ParseResult tagInfo = this.parser.readContextTag(input, currentOffset);
        currentOffset += tagInfo.headerLength;

        AesCbc cipher = new AesCbc();
        byte[] encrypted = new byte[tagInfo.contentLength];
        System.arraycopy(input, currentOffset, encrypted, 0, tagInfo.contentLength);

        byte[] decrypted = cipher.decrypt(encrypted, this.iv, this.sessionKey);
        // The last byte gives the number of padding bytes to strip.
        int paddingLength = decrypted[decrypted.length - 1] & 255;
        // Pad values above 16 are rejected. A value of 5 on a 32-byte result keeps 27 bytes, and 0
        // passes the check and strips nothing.
        if (paddingLength > 16) {
            throw new CryptoException(CertificateParser3.decode(""));
        }

        this.output = new byte[decrypted.length - paddingLength];
        System.arraycopy(decrypted, 0, this.output, 0, decrypted.length - paddingLength);
        return currentOffset - offset;
    }

    /**
     * Expects the layout buildSignedContent writes: a sequence header, INTEGER 0, a skipped
     * sequence, Tags2.tagSlot17 and the RSA-encrypted key, which parseKeyInfo turns back into
     * sessionKey.
     */
    public int parseEnvelopedData(byte[] input, int offset) throws CryptoException {
        int currentOffset = offset;
        currentOffset += this.parser.readSequence(input, currentOffset).headerLength;
        currentOffset += this.parseIntegerOfTag(input, currentOffset, 0);
        currentOffset += this.parseDigestInfo(input, currentOffset);
        if (this.parser.matchBytes(input, currentOffset, Tags2.tagSlot17, 0, Tags2.tagSlot17.length) != 0) {
            throw new CryptoException(CertificateParser3.decode(""));
        }
        currentOffset += Tags2.tagSlot17.length;
        currentOffset += this.parseKeyInfo(input, currentOffset);
        return currentOffset - offset;
    }

    /**
     * Returns header plus content length, so the whole sequence is passed over without looking
     * inside it.
     */
    public int parseDigestInfo(byte[] input, int offset) throws CryptoException {
        int currentOffset = offset;
        ParseResult sequenceInfo = this.parser.readSequence(input, currentOffset);
        currentOffset += sequenceInfo.headerLength;
        currentOffset += sequenceInfo.contentLength;
        return currentOffset - offset;
    }

    /**
     * Requires the INTEGER's value, not its tag, to equal expectedTag, and returns the integer's
     * headerLength.
     */
    public int parseIntegerOfTag(byte[] input, int offset, int expectedTag) throws CryptoException {
        ParseResult integerInfo = this.parser.readInteger(input, offset);
        if (integerInfo.intValue != expectedTag) {
            throw new CryptoException(ConfigKeys.decode(""));
        }
        return integerInfo.headerLength + offset - offset;
    }

    /**
     * Needs wordKey loaded first, as unwrapEnvelope does through loadWordKey, and fails otherwise.
     * The private-key decryption of the octet string value becomes sessionKey, replacing any
     * earlier key.
     */
    public int parseKeyInfo(byte[] input, int offset) throws CryptoException {
        int currentOffset = offset;
        ParseResult octetInfo = this.parser.readOctetString(input, currentOffset);
        currentOffset += octetInfo.headerLength;
        if (wordKey == null) {
            throw new CryptoException(ConfigKeys.decode(""));
        }

        RsaOperations codec = new RsaOperations();
        this.sessionKey = codec.decryptPrivate(wordKey, octetInfo.value);
        return currentOffset - offset;
    }

    /**
     * Later buildCipherMessage calls include the tagged certDer block.
     */
    public void enableIv() {
        this.ivEnabled = 1;
    }

    /**
     * Later buildCipherMessage calls leave the tagged certDer block out.
     */
    public void disableIv() {
        this.ivEnabled = 0;
    }

    /**
     * Reads the SET header written by sign and continues into the enveloped data inside it.
     */
    public int parseRecipientInfo(byte[] input, int offset) throws CryptoException {
        ParseResult setInfo = this.parser.readSet(input, offset);
        int currentOffset = offset + setInfo.headerLength;
        currentOffset += this.parseEnvelopedData(input, currentOffset);
        return currentOffset - offset;
    }

    /**
     * Returns only the INTEGER's headerLength.
     */
    public int skipLength(byte[] input, int offset) throws CryptoException {
        return this.parser.readInteger(input, offset).headerLength + offset - offset;
    }

    /**
     * Requires Tags2.tagSlot42, the prefix buildContent writes, and returns its length.
     */
    public int skipPrefixTag(byte[] input, int offset) throws CryptoException {
        if (this.parser.matchBytes(input, offset, Tags2.tagSlot42, 0, Tags2.tagSlot42.length) != 0) {
            throw new CryptoException(CertificateParser3.decode(""));
        }
        return offset + Tags2.tagSlot42.length - offset;
    }

    /**
     * Returns the decoded value of the INTEGER found at offset.
     */
    public int getContentLength(byte[] encodedKey, int offset) throws CryptoException {
        ParseResult integerInfo = this.parser.readInteger(encodedKey, offset);
        return integerInfo.intValue;
    }

    /**
     * Opens a buildContent result: outer sequence header, Tags2.tagSlot42, a context tag that must
     * be 0, then parseMacField, which leaves the plaintext in output. The offset starts at 0, so
     * encodedKey must begin with the outer sequence.
     */
    public byte[] decrypt(byte[] encodedKey) throws CryptoException {
        int offset;
        ParseResult tagInfo;

        offset = 0;
        offset += this.parser.readSequence(encodedKey, offset).headerLength;
        offset += this.skipPrefixTag(encodedKey, offset);
        tagInfo = this.parser.readContextTag(encodedKey, offset);
        if (tagInfo.tagValue != 0) {
            throw new CryptoException(ConfigKeys.decode(""));
        }
        offset += tagInfo.headerLength;
        offset += this.parseMacField(encodedKey, offset);
        return this.output;
    }

    /**
     * Walks the wrapKey layout: sequence header, INTEGER 0, the recipient SET that yields
     * sessionKey, then the content sequence that yields iv and output. This order is required
     * because the content can only be decrypted once the key is recovered.
     */
    public int parseMacField(byte[] input, int offset) throws CryptoException {
        int currentOffset = offset;
        currentOffset += this.parser.readSequence(input, currentOffset).headerLength;
        currentOffset += this.parseIntegerOfTag(input, currentOffset, 0);
        currentOffset += this.parseRecipientInfo(input, currentOffset);
        currentOffset += this.parseContentInfo(input, currentOffset);
        return currentOffset - offset;
    }

    /** Opens an enveloped message with the private key file's key, unlocked by the password. */
    public byte[] unwrapEnvelope(byte[] content, byte[] cert, byte[] privateKey, String password) throws CryptoException {
        SecureSession2 session = new SecureSession2();
        // A null result from decryptWithString aborts before wordKey is replaced.
        if (session.decryptWithString(privateKey, password) == null) {
            throw new CryptoException(ConfigKeys.decode(""));
        }
        // The getPublicKey bytes of the session result are parsed as the private-key structure and
        // stored in the shared static wordKey, which decrypt then reaches through parseKeyInfo.
        loadWordKey(session.getResult().getPublicKey());
        return decrypt(content);
    }

    /**
     * Assigns the static field, so the key applies to every CmsEnvelope until replaced. If parsing
     * throws, the earlier key stays in place.
     */
    public void loadWordKey(byte[] keyBytes) throws CryptoException {
        wordKey = new WordKeyParser(keyBytes);
    }

    /**
     * Available only after encryptTimed has stored a result.
     */
    public CertificateParser2 getEngine() throws CryptoException {
        if (this.engine == null) {
            throw new CryptoException(ConfigKeys.decode(""));
        }
        return this.engine;
    }
}
