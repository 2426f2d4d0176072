/*
 * Builds and parses the binary packets of a client handshake with a server. Every outgoing packet
 * starts with a 21-byte header of a carrier code and a space-padded phone number, and
 * TransportChannel encodes it. Every reply is unwrapped by TransportChannel decode. processResult
 * or loadSessionInfo store the server key and ';'-delimited entries. buildSecurePacket or
 * buildRegisterPacket then derive the AES key, IV and MAC key from fresh random bytes and send
 * those bytes wrapped natively with the stored key. Later decrypts, signing and MAC checks read
 * fields that earlier calls set, so the calls must follow that order.
 */
package com.dalleria.mvaccine.crypto;

import android.content.Context;

import java.io.IOException;

public class SecureChannel {
    private static final String EMPTY_TEXT = "";
    private static final int DIGEST_LENGTH = 20;
    private static final int SHARED_SECRET_LENGTH = 32;

    /**
     * Set from byte 0 of the decoded reply in processResult and loadSessionInfo; buildSignedPacket
     * calls Pkcs1Signer.signBytes when it is 1 and signOther for any other value.
     */
    protected byte cipherMode;
    /**
     * One element per record that processResult or loadSessionInfo split out of the entry data;
     * each element keeps its first ';' and drops its second.
     */
    protected byte[][] entries;
    protected int entryCount;
    /**
     * Starts at 0 and is only ever set to -102, by buildSignedPacket when signing or
     * decryptAndStore throws; nothing shown resets it.
     */
    protected int errorCode = 0;
    /**
     * 20-byte values that parseResponse takes from message types 4 and 20, index-aligned with
     * tokens.
     */
    protected byte[][] publicKeys;
    protected byte[] payload;
    protected byte[] extraData;
    /**
     * Read from a single byte of the payload for types 17 to 20, so it ranges from 0 to 255;
     * buildSignedPacket loops over it and writes it back as one byte.
     */
    protected int groupCount;
    byte[] certData;
    /**
     * 32-byte values that sit right after each 20-byte public key in message types 4 and 20.
     */
    protected byte[][] tokens;
    /**
     * Length-prefixed blocks that parseResponse extracts for types -1 to 3 and 17 to 19;
     * buildSignedPacket signs them.
     */
    protected byte[][] blocks;
    /**
     * Filled by verifySignature before the MAC is checked, so it also holds data from a reply that
     * fails the check.
     */
    byte[] sessionId;
    /**
     * Byte 0 of the decoded reply, stored before parseResponse runs because parseResponse and
     * buildSignedPacket both switch on this field rather than on a parameter.
     */
    protected byte messageType;
    private byte lastStatus;
    private String deviceCode;
    private byte[] entryData;
    /**
     * iv, key and macKey stay zero-filled until deriveKeys overwrites them; encryptBlocks and
     * decryptBlock use the first two and verifySignature uses macKey.
     */
    private byte[] iv = new byte[16];
    private byte[] key = new byte[16];
    private byte[] macKey = new byte[20];
    /**
     * Length of publicKey as read from bytes 1 and 2 of the decoded reply.
     */
    private int payloadLength;
    /**
     * Server key bytes that WordArrayParser sizes and nativeEmeEncrypt uses to wrap the random
     * secret; it is null until processResult or loadSessionInfo has run.
     */
    private byte[] publicKey;
    private TransportChannel transport = new TransportChannel();

    public SecureChannel() {
    }

    /**
     * Primes CarrierInfo from the context; buildHeader later reads the carrier code and phone
     * number from CarrierInfo.
     */
    public SecureChannel(Context context) {
        CarrierInfo.loadCarrierInfo(context);
    }

    public SecureChannel(String apiUrl, Context context) {
        CarrierInfo.setCarrierInfo(apiUrl, context);
    }

    /**
     * Pads in PKCS#7 style and then AES-CBC encrypts with the current key and iv fields; returns
     * null when the cipher throws.
     */
    private byte[] encryptBlocks(byte[] plaintext) {
        // remainder is always 1 to 16, so input that is already a multiple of 16 gains a whole
        // extra block: a 20-byte phone buffer gets 12 bytes of value 12 and becomes 32 bytes.
        int remainder = 16 - plaintext.length % 16;
        byte[] padded = new byte[plaintext.length + remainder];
        System.arraycopy(plaintext, 0, padded, 0, plaintext.length);
        for (int i = 0; i < remainder; i++) {
            padded[plaintext.length + i] = (byte) remainder;
        }
        AesCbc aesCbc = new AesCbc();
        try {
            return aesCbc.encrypt(padded, key, iv);
        } catch (CryptoException e) {
            DebugLog2.log(e.getMessage());
            return null;
        }
    }

    // Walks the text from the end: the last character and every second one before it are XORed
    // with 0x12, the characters in between with 0x65.
    public static String unscrambleText(Object scrambled) {
        String text = (String) scrambled;
        int len = text.length();
        char[] chars = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char odd = text.charAt(i);
            int j = i;
            chars[j] = (char) (odd ^ 0x12);
            // The loop leaves here once the paired character would fall before index 0. Length 3
            // gives 0x12 at indices 2 and 0 and 0x65 at index 1; an empty string returns empty.
            if (j - 1 < 0) break;
            i = j - 2;
            chars[j - 1] = (char) (text.charAt(j - 1) ^ 0x65);
        }
        return new String(chars);
    }

    /**
     * Returns its argument unchanged; a non-String argument throws ClassCastException.
     */
    public static String decode(Object s) {
        return (String) s;
    }

    /**
     * Same identity cast as decode.
     */
    public static String errorMessage(Object s) {
        return (String) s;
    }

    /**
     * Byte-by-byte comparison; arrays of different length are unequal, and two empty arrays are
     * equal.
     */
    private boolean bytesEqual(byte[] a, byte[] b) {
        int length = a.length;
        if (length != b.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (a[i] != b[i]) return false;
        }
        return true;
    }

    /**
     * Also stores the phone number in deviceCode. The result is always 20 bytes of spaces (32).
     * Only a 10-, 11- or 12-byte number is copied to the front; any other length leaves all
     * spaces. For example, "01012345678" fills bytes 0 to 10, and bytes 11 to 19 stay spaces.
     */
    private byte[] padPhoneNumber() {
        deviceCode = CarrierInfo.getPhoneNumber();
        byte[] numbers = deviceCode.getBytes();
        byte[] buf = new byte[20];

        for (int i = 19; i >= 0; i--) {
            buf[i] = (byte) 32;
        }
        if (numbers.length == 10) {
            System.arraycopy(numbers, 0, buf, 0, 10);
        } else if (numbers.length == 11) {
            System.arraycopy(numbers, 0, buf, 0, 11);
        } else if (numbers.length == 12) {
            System.arraycopy(numbers, 0, buf, 0, 12);
        }
        return buf;
    }

    /**
     * Chains three 20-byte SHA-1 digests, each over the previous one, into 60 bytes. The iv takes
     * bytes 0 to 15, the key bytes 16 to 31 and macKey bytes 32 to 51; bytes 52 to 59 go unused.
     * It always returns 1, and no caller reads the result.
     */
    private int deriveKeys(byte[] inputBytes) {
        Sha1Digest sha1Digest = new Sha1Digest();
        byte[] firstHash = sha1Digest.digest(inputBytes);
        byte[] secondHash = sha1Digest.digest(firstHash);
        byte[] thirdHash = sha1Digest.digest(secondHash);

        byte[] combined = new byte[60];
        System.arraycopy(firstHash, 0, combined, 0, 20);
        System.arraycopy(secondHash, 0, combined, 20, 20);
        System.arraycopy(thirdHash, 0, combined, 40, 20);

        System.arraycopy(combined, 0, iv, 0, 16);
        System.arraycopy(combined, 16, key, 0, 16);
        System.arraycopy(combined, 32, macKey, 0, 20);

        return 1;
    }

    /**
     * Splits a decrypted payload by messageType, using big-endian 16-bit lengths throughout. An
     * unknown type returns early and leaves every field as it was, and fields from an earlier
     * message are not cleared. Trailing AES padding is ignored because reads stop at the encoded
     * lengths.
     */
    private void parseResponse(byte[] payload) {
        String lookup = ConfigKeys.lookup("");
        DebugLog2.logWithTag("", lookup + payload);
        byte msgType = messageType;
        StringBuilder builder;
        switch (msgType) {
            case -1:
            case 1:
            case 2: {
                blocks = new byte[1][];
                // Layout [len16][block]: bytes 0 and 1 give the block length, and the block starts
                // at byte 2.
                int len = ((payload[0] & 0xFF) << 8) + (payload[1] & 0xFF);
                blocks[0] = new byte[len];
                System.arraycopy(payload, 2, blocks[0], 0, len);
                builder = new StringBuilder().insert(0, KeypadView.lookup(""));
                builder.append(blocks);
                break;
            }
            case 3: {
                blocks = new byte[1][];
                int len = ((payload[0] & 0xFF) << 8) + (payload[1] & 0xFF);
                blocks[0] = new byte[len];
                System.arraycopy(payload, 2, blocks[0], 0, len);
                lookup = ConfigKeys.lookup("");
                DebugLog2.logWithTag("", lookup + blocks);
                // Type 3 adds a second length-prefixed section after the block. With a 10-byte
                // block, its length sits at bytes 12 and 13 and the data starts at byte 14.
                int dataLength = ((payload[len + 2] & 0xFF) << 8) + (payload[len + 3] & 0xFF);
                this.payload = new byte[dataLength];
                System.arraycopy(payload, len + 4, this.payload, 0, dataLength);
                builder = new StringBuilder().insert(0, KeypadView.lookup(""));
                builder.append(this.payload);
                break;
            }
            case 4: {
                publicKeys = new byte[1][];
                tokens = new byte[1][];
                publicKeys[0] = new byte[20];
                tokens[0] = new byte[SHARED_SECRET_LENGTH];
                // Fixed layout: bytes 0 and 1 are skipped, the key is at bytes 2 to 21, the token
                // at 22 to 53, the payload length at 54 and 55, and the payload from byte 56.
                System.arraycopy(payload, 2, publicKeys[0], 0, 20);
                System.arraycopy(payload, 22, tokens[0], 0, SHARED_SECRET_LENGTH);

                lookup = ConfigKeys.lookup("");
                DebugLog2.logWithTag("", lookup + publicKeys);
                lookup = KeypadView.lookup("");
                DebugLog2.logWithTag("", lookup + tokens);

                int len = ((payload[54] & 0xFF) << 8) + (payload[55] & 0xFF);
                this.payload = new byte[len];
                System.arraycopy(payload, 56, this.payload, 0, len);
                builder = new StringBuilder().insert(0, ConfigKeys.lookup(""));
                builder.append(this.payload);
                break;
            }
            case 17:
            case 18: {
                // Here bytes 0 and 1 are skipped and byte 2 is the group count; the groups start
                // at byte 3, each as [len16][data].
                groupCount = payload[2] & 0xFF;
                blocks = new byte[groupCount][];
                int offset = 3;
                for (int i = 0; i < groupCount; i++) {
                    int len = ((payload[offset] & 0xFF) << 8) + (payload[offset + 1] & 0xFF);
                    offset += 2;
                    blocks[i] = new byte[len];
                    System.arraycopy(payload, offset, blocks[i], 0, len);
                    offset += len;
                }
                builder = new StringBuilder().insert(0, KeypadView.lookup(""));
                builder.append(blocks);
                break;
            }
            case 19: {
                groupCount = payload[2] & 0xFF;
                blocks = new byte[groupCount][];
                int offset = 3;
                for (int i = 0; i < groupCount; i++) {
                    int len = ((payload[offset] & 0xFF) << 8) + (payload[offset + 1] & 0xFF);
                    offset += 2;
                    blocks[i] = new byte[len];
                    System.arraycopy(payload, offset, blocks[i], 0, len);
                    offset += len;
                }
                lookup = ConfigKeys.lookup("");
                DebugLog2.logWithTag("", lookup + blocks);
                // After the groups comes one more [len16][payload]. For example, two 5-byte groups
                // end at offset 17, so the length is read from bytes 17 and 18.
                int len = ((payload[offset] & 0xFF) << 8) + (payload[offset + 1] & 0xFF);
                offset += 2;
                this.payload = new byte[len];
                System.arraycopy(payload, offset, this.payload, 0, len);
                builder = new StringBuilder().insert(0, KeypadView.lookup(""));
                builder.append(this.payload);
                break;
            }
            case 20: {
                groupCount = payload[2] & 0xFF;
                publicKeys = new byte[groupCount][];
                tokens = new byte[groupCount][];
                int offset = 3;
                // each entry: 2 bytes, 20-byte public key, 32-byte token
                for (int i = 0; i < groupCount; i++) {
                    publicKeys[i] = new byte[20];
                    tokens[i] = new byte[SHARED_SECRET_LENGTH];
                    // Each 54-byte entry skips 2 bytes, then holds a 20-byte key and a 32-byte
                    // token. With a count of 2, the entries start at offsets 3 and 57, and the
                    // trailing length is at bytes 111 and 112.
                    System.arraycopy(payload, offset + 2, publicKeys[i], 0, 20);
                    System.arraycopy(payload, offset + 22, tokens[i], 0, SHARED_SECRET_LENGTH);
                    offset += 54;
                }
                lookup = ConfigKeys.lookup("");
                DebugLog2.logWithTag("", lookup + publicKeys);
                lookup = KeypadView.lookup("");
                DebugLog2.logWithTag("", lookup + tokens);
                int len = ((payload[offset] & 0xFF) << 8) + (payload[offset + 1] & 0xFF);
                offset += 2;
                this.payload = new byte[len];
                System.arraycopy(payload, offset, this.payload, 0, len);
                builder = new StringBuilder().insert(0, ConfigKeys.lookup(""));
                builder.append(this.payload);
                break;
            }
            default:
                return;
        }
        DebugLog2.logWithTag("", builder.toString());
    }

    /**
     * Decrypts with the current key and iv and returns null when the cipher throws. Padding is not
     * stripped; a last byte above 16 is only logged, and the bytes are still returned.
     */
    private byte[] decryptBlock(byte[] payload) {
        byte[] deciphered;
        AesCbc aesCbc = new AesCbc();
        try {
            deciphered = aesCbc.decrypt(payload, key, iv);
        } catch (CryptoException e) {
            DebugLog2.log(e.getMessage());
            deciphered = null;
        }
        if (deciphered == null) {
            return null;
        }
        if (deciphered[deciphered.length - 1] > 16) {
            DebugLog2.log(KeypadView.lookup(""));
        }
        return deciphered;
    }

    /**
     * Layout: byte 0 is the carrier code and bytes 1 to 20 are the padded phone number. Every
     * packet builder starts from this array.
     */
    private byte[] buildHeader() {
        byte[] phoneBytes = padPhoneNumber();
        byte[] header = new byte[21];
        header[0] = CarrierInfo.getCarrierCode();
        System.arraycopy(phoneBytes, 0, header, 1, 20);
        return header;
    }

    /**
     * Sends the header alone; buildLoginPacket and buildInitPacket produce the same bytes.
     */
    protected byte[] getHelloPacket() throws IOException, CryptoException {
        byte[] header = buildHeader();
        return transport.encode(header);
    }

    protected int getResponseCode(byte[] response) throws IOException, CryptoException {
        return transport.getStatus(response);
    }

    /**
     * The decoded frame holds the message type in byte 0, two skipped bytes, and ciphertext from
     * byte 3 on. deriveKeys must already have run, because decryptBlock uses the key and iv
     * fields.
     */
    protected void handleHandshake(byte[] response) throws IOException, CryptoException {
        byte[] headerInfo = transport.decode(response);
        byte[] payload = new byte[headerInfo.length - 3];
        System.arraycopy(headerInfo, 3, payload, 0, headerInfo.length - 3);
        byte[] decipheredResponse = decryptBlock(payload);
        // Set before parseResponse, which reads this field to pick the layout.
        messageType = (byte) (headerInfo[0] & 0xFF);
        parseResponse(decipheredResponse);
        DebugLog2.logWithTag("", ConfigKeys.lookup("") + decipheredResponse);
    }

    /**
     * Requires publicKey from processResult or loadSessionInfo. Draws 48 random bytes (32 * 3 / 2)
     * and makes them the secret for both deriveKeys and the native wrap, so the server can rebuild
     * the same key, iv and macKey.
     */
    protected byte[] buildSecurePacket() throws IOException, CryptoException {
        byte[] header = buildHeader();
        byte[] sharedSecret = new SeededByteSource().nextBytes(SHARED_SECRET_LENGTH * 3 / 2);
        deriveKeys(sharedSecret);

        WordArrayParser parser = new WordArrayParser(publicKey);
        // Selects a 128- or 256-byte output buffer from the parser's hWordCount; buildSignedPacket
        // uses the same threshold of 33.
        int fieldSize = parser.hWordCount <= 33 ? 128 : 256;

        // This local key is the wrapped-secret buffer and hides the AES key field that deriveKeys
        // has just filled.
        byte[] key = new byte[fieldSize];
        // A non-zero return is only logged, and the packet is still built from whatever the buffer
        // holds.
        if (KSNative.nativeEmeEncrypt(key, publicKey, publicKey.length, sharedSecret,
                sharedSecret.length) != 0) {
            DebugLog2.logError(KeypadView.lookup(""));
        }
        byte[] encryptedPhone = encryptBlocks(padPhoneNumber());
        // Layout: the 21-byte header, marker 89 at byte 21, fieldSize at bytes 22 and 23, then the
        // wrapped secret, a one-byte cipher length, and the encrypted phone number. With fieldSize
        // 128 and 32 encrypted bytes, the packet is 185 bytes and byte 152 holds 32.
        byte[] packet = new byte[25 + fieldSize + encryptedPhone.length];
        System.arraycopy(header, 0, packet, 0, header.length);

        int offset = header.length;
        packet[offset] = (byte) 89;
        packet[offset + 1] = (byte) ((fieldSize >> 8) & 0xFF);
        packet[offset + 2] = (byte) (fieldSize & 0xFF);

        System.arraycopy(key, 0, packet, offset + 3, key.length);
        offset = offset + 3 + key.length;
        packet[offset] = (byte) (encryptedPhone.length & 0xFF);

        System.arraycopy(encryptedPhone, 0, packet, offset + 1, encryptedPhone.length);
        return transport.encode(packet);
    }

    /**
     * The last decoded byte is a status: 2 to 7 map to -501, -502, -504, -505, -506 and -507
     * without any parsing. Any other status falls through and the body is parsed, after which the
     * method returns 0.
     */
    protected int processResult(byte[] response) throws IOException, CryptoException {
        byte[] decrypted = transport.decode(response);
        String lookup = KeypadView.lookup("");
        DebugLog2.logBytes(lookup, decrypted);

        int lastIndex = decrypted.length - 1;
        lookup = ConfigKeys.lookup("");
        DebugLog2.log(lookup + lastIndex);

        lookup = KeypadView.lookup("");
        DebugLog2.log(lookup + decrypted.length);

        lastStatus = decrypted[decrypted.length - 1];
        lookup = ConfigKeys.lookup("");
        DebugLog2.log(lookup + lastStatus);
        switch (lastStatus) {
            case 2: {
                lookup = KeypadView.lookup("");
                DebugLog2.log(lookup);
                return -501;
            }
            case 3: {
                lookup = ConfigKeys.lookup("");
                DebugLog2.log(lookup);
                return -502;
            }
            case 4: {
                lookup = KeypadView.lookup("");
                DebugLog2.log(lookup);
                return -504;
            }
            case 5: {
                lookup = ConfigKeys.lookup("");
                DebugLog2.log(lookup);
                return -505;
            }
            case 6: {
                lookup = KeypadView.lookup("");
                DebugLog2.log(lookup);
                return -506;
            }
            case 7: {
                lookup = ConfigKeys.lookup("");
                DebugLog2.log(lookup);
                return -507;
            }
        }
        cipherMode = decrypted[0];
        lookup = KeypadView.lookup("");
        DebugLog2.log(lookup + cipherMode);

        // Layout [mode][keyLen16][key][extraLen16][extra]. With a key length of 140, the key fills
        // bytes 3 to 142, extraLength comes from bytes 143 and 144, and the entry data starts at
        // byte 145.
        payloadLength = ((decrypted[1] & 0xFF) << 8) + (decrypted[2] & 0xFF);
        lookup = ConfigKeys.lookup("");
        DebugLog2.log(lookup + payloadLength);

        publicKey = new byte[payloadLength];
        System.arraycopy(decrypted, 3, publicKey, 0, payloadLength);

        int extraLength = ((decrypted[payloadLength + 3] & 0xFF) << 8) + (decrypted[payloadLength + 4]
                & 0xFF);
        lookup = KeypadView.lookup("");
        DebugLog2.log(lookup + extraLength);

        if (extraLength != 0) {
            entryData = new byte[extraLength];
            System.arraycopy(decrypted, payloadLength + 5, entryData, 0, extraLength);
        } else {
            lookup = ConfigKeys.lookup("");
            DebugLog2.log(lookup);
        }

        if (extraLength != 0) {
            // Entry data holds a 2-byte count and one skipped byte; the records start at byte 3.
            entryCount = ((entryData[0] & 0xFF) << 8) + (entryData[1] & 0xFF);
            entries = new byte[entryCount][];

            byte[] records = new byte[extraLength - 3];
            System.arraycopy(entryData, 3, records, 0, records.length);

            // each entry ends after its second ';'
            int offset = 0;
            for (int i = 0; i < entryCount; i++) {
                int found = 0;
                int index = offset;

                while (found < 2) {
                    if (records[index] == 59) {
                        found++;
                    }
                    index++;
                }
                // Counting back from the second ';' excludes it and keeps the first. For the
                // records "a;b;c;d;" with a count of 2, this yields "a;b" and "c;d".
                int length = index - offset - 1;
                entries[i] = new byte[length];
                System.arraycopy(records, offset, entries[i], 0, length);
                offset = index;
            }
        } else {
            // With no entry data, only the count is reset; entries keeps its earlier array.
            entryCount = 0;
        }
        return 0;
    }

    protected byte[] buildLoginPacket() throws IOException, CryptoException {
        byte[] header = buildHeader();
        return transport.encode(header);
    }

    protected byte[] buildInitPacket() throws IOException, CryptoException {
        byte[] header = buildHeader();
        return transport.encode(header);
    }

    /**
     * Reports the code left by buildSignedPacket.
     */
    protected int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns 0 only for an empty array and -1 otherwise, without decoding anything.
     */
    public int checkEmptyPayload(byte[] response) throws IOException, CryptoException {
        if (response.length == 0) {
            return 0;
        }
        return -1;
    }

    /**
     * Same frame handling as handleHandshake, with type logging added; messageType must be set
     * before parseResponse reads it.
     */
    protected void handleResponse(byte[] response) throws IOException, CryptoException {
        byte[] decoded = transport.decode(response);
        byte[] payload = new byte[decoded.length - 3];
        String lookup = KeypadView.lookup("");
        DebugLog2.logWithTag("", lookup + decoded);
        System.arraycopy(decoded, 3, payload, 0, decoded.length - 3);
        byte[] deciphered = decryptBlock(payload);
        messageType = (byte) (decoded[0] & 0xFF);
        lookup = ConfigKeys.lookup("");
        DebugLog2.logWithTag("", lookup + messageType);
        parseResponse(deciphered);
        lookup = KeypadView.lookup("");
        DebugLog2.logWithTag("", lookup + deciphered);
    }

    /**
     * The text is not encrypted. A null text gives the header plus two zero length bytes, 23 bytes
     * in all. Otherwise the text follows as [len16][bytes] in the platform charset: "hello" gives
     * 28 bytes with 0x00 0x05 at bytes 21 and 22.
     */
    protected byte[] buildMessagePacket(String text) throws IOException, CryptoException {
        byte[] header = buildHeader();
        if (text == null) {
            String lookup = KeypadView.lookup("");
            DebugLog2.log(lookup + text);
            lookup = ConfigKeys.lookup("");
            DebugLog2.log(lookup + header.length);
            byte[] packet = new byte[23];
            System.arraycopy(header, 0, packet, 0, header.length);
            int offset = header.length;
            packet[offset] = (byte) 0;
            packet[offset + 1] = (byte) 0;
            return transport.encode(packet);
        }
        byte[] textBytes = text.getBytes();
        String lookup = KeypadView.lookup("");
        DebugLog2.log(lookup + text);
        lookup = ConfigKeys.lookup("");
        DebugLog2.log(lookup + header.length);

        byte[] packet = new byte[23 + textBytes.length];
        System.arraycopy(header, 0, packet, 0, header.length);
        int offset = header.length;
        packet[offset] = (byte) ((textBytes.length >> 8) & 0xFF);
        packet[offset + 1] = (byte) (textBytes.length & 0xFF);

        System.arraycopy(textBytes, 0, packet, offset + 2, textBytes.length);
        lookup = KeypadView.lookup("");
        DebugLog2.log(lookup + textBytes.length);
        lookup = ConfigKeys.lookup("");
        DebugLog2.log(lookup + packet.length);
        return transport.encode(packet);
    }

    /**
     * Signs what the last handled message carried, chosen by messageType and cipherMode. A
     * signature, certificate and stored key block are packed, and the pack is AES-encrypted. It
     * returns null and sets errorCode to -102 when signing or decryptAndStore throws. It also
     * returns null for an unlisted type, but only after decryptAndStore has run.
     */
    protected byte[] buildSignedPacket(String certPath, byte[] authCode) throws IOException, CryptoException {
        byte[] header = buildHeader();
        // The same certPath is read twice with two separate suffixes: the first read feeds type -1
        // and decryptAndStore, and the second feeds the size check and the packet.
        byte[] certData = FileUtil.readAllBytes(certPath + ConfigKeys.lookup(""));
        String lookup = KeypadView.lookup("");
        DebugLog2.logBytes(lookup, certData);
        byte[] certBytes = FileUtil.readAllBytes(certPath + ConfigKeys.lookup(""));
        int modulusBits = new CertParser(certBytes).toWordArray().hWordCount;

        byte[] signature;
        try {
            // Same 128/256 rule as buildSecurePacket, here taken from the certificate's word
            // count.
            int signatureSize = modulusBits <= 33 ? 128 : 256;
            DebugLog2.logWithTag(KeypadView.lookup(""), ConfigKeys.lookup("") + messageType);
            DebugLog2.logWithTag(KeypadView.lookup(""), ConfigKeys.lookup("") + cipherMode);

            byte[] certBlob;
            switch (messageType) {
                case -1: {
                    certBlob = new byte[certData.length];
                    System.arraycopy(certData, 0, certBlob, 0, certData.length);
                    signature = certBlob;
                    break;
                }
                case 1:
                case 2:
                case 3: {
                    byte[] encoded = blocks[0];
                    if (cipherMode == 1) {
                        signature = Pkcs1Signer.signBytes(encoded, certPath, authCode,
                                signatureSize, false);
                    } else {
                        signature = Pkcs1Signer.signOther(encoded, certPath, authCode,
                                signatureSize, false);
                    }
                    break;
                }
                case 4: {
                    if (cipherMode == 1) {
                        // For types 4 and 20, the 128-byte size signs the 20-byte key and the
                        // 256-byte size signs the 32-byte token; the final argument is true only
                        // in these cases.
                        signature = Pkcs1Signer.signBytes(signatureSize == 128 ? publicKeys[0]
                                : tokens[0], certPath, authCode, signatureSize, true);
                    } else {
                        signature = Pkcs1Signer.signOther(signatureSize == 128 ? publicKeys[0]
                                : tokens[0], certPath, authCode, signatureSize, true);
                    }
                    break;
                }
                case 17:
                case 18:
                case 19: {
                    byte[][] signedBlocks = new byte[groupCount][];
                    int totalLength = 0;

                    for (int i = 0; i < groupCount; i++) {
                        if (cipherMode == 1) {
                            signedBlocks[i] = Pkcs1Signer.signBytes(blocks[i], certPath, authCode,
                                    signatureSize, false);
                        } else {
                            signedBlocks[i] = Pkcs1Signer.signOther(blocks[i], certPath, authCode,
                                    signatureSize, false);
                        }
                        totalLength += signedBlocks[i].length + 2;
                    }
                    // Packs the signatures as [count][len16][sig] repeated. For two 128-byte
                    // signatures this is 1 + 2 * 130 = 261 bytes.
                    byte[] buf = new byte[totalLength + 1];
                    buf[0] = (byte) groupCount;
                    int offset = 1;
                    for (int i = 0; i < groupCount; i++) {
                        int length = signedBlocks[i].length;
                        buf[offset] = (byte) ((length >>> 8) & 0xFF);
                        buf[offset + 1] = (byte) (length & 0xFF);
                        System.arraycopy(signedBlocks[i], 0, buf, offset + 2, signedBlocks[i].length);
                        offset += 2 + signedBlocks[i].length;
                    }
                    signature = buf;
                    break;
                }
                case 20: {
                    int totalLength = 0;
                    byte[][] signedBlocks = new byte[groupCount][];
                    for (int i = 0; i < groupCount; i++) {
                        if (cipherMode == 1) {
                            signedBlocks[i] = Pkcs1Signer.signBytes(signatureSize == 128 ? publicKeys[i]
                                    : tokens[i], certPath, authCode, signatureSize, true);
                        } else {
                            signedBlocks[i] = Pkcs1Signer.signOther(signatureSize == 128 ? publicKeys[i]
                                    : tokens[i], certPath, authCode, signatureSize, true);
                        }
                        totalLength += signedBlocks[i].length + 2;
                    }
                    byte[] buf = new byte[totalLength + 1];
                    buf[0] = (byte) groupCount;
                    int offset = 1;
                    for (int i = 0; i < groupCount; i++) {
                        int length = signedBlocks[i].length;
                        buf[offset] = (byte) ((length >>> 8) & 0xFF);
                        buf[offset + 1] = (byte) (length & 0xFF);
                        System.arraycopy(signedBlocks[i], 0, buf, offset + 2, signedBlocks[i].length);
                        offset += 2 + signedBlocks[i].length;
                    }
                    signature = buf;
                    break;
                }
                default:
                    signature = null;
            }
        } catch (CryptoException e) {
            DebugLog2.logWithTag(KeypadView.lookup(""), ConfigKeys.lookup(""));
            errorCode = -102;
            return null;
        }
        SecureSession2 secureSession = new SecureSession2();
        try {
            // The wipe runs only after this call returns, since decryptAndStore needs the code;
            // the caller's array is zeroed in place, so it cannot be reused.
            secureSession.decryptAndStore(certData, authCode);
            // wipe the auth code once it has been used
            if (authCode != null && authCode.length > 0) {
                for (int i = 0; i < authCode.length; i++) {
                    authCode[i] = 0;
                }
            }
        } catch (CryptoException e) {
            DebugLog2.logWithTag(KeypadView.lookup(""), ConfigKeys.lookup(""));
            errorCode = -102;
            return null;
        }
        byte[] privateKey = secureSession.lastResult.getPublicKey();
        if (signature == null) return null;
        else {
            // Layout [sigLen16][signature][certLen16][certBytes][keyLen8][key bytes], with the key
            // length truncated to one byte. A 261-byte signature, a 1000-byte certificate and a
            // 20-byte key give 1286 bytes, which pad to 1296; the packet is then 1319 bytes.
            byte[] payload = new byte[2 + signature.length + 2 + certBytes.length + 1 +
                    privateKey.length];
            payload[0] = (byte) ((signature.length >>> 8) & 0xFF);
            payload[1] = (byte) (signature.length & 0xFF);
            System.arraycopy(signature, 0, payload, 2, signature.length);

            int offset = signature.length + 2;
            payload[offset] = (byte) ((certBytes.length >>> 8) & 0xFF);
            payload[offset + 1] = (byte) (certBytes.length & 0xFF);
            System.arraycopy(certBytes, 0, payload, offset + 2, certBytes.length);

            offset += 2 + certBytes.length;
            payload[offset] = (byte) (privateKey.length & 0xFF);

            System.arraycopy(privateKey, 0, payload, offset + 1, privateKey.length);
            byte[] encoded = encryptBlocks(payload);
            byte[] packet = new byte[23 + encoded.length];

            System.arraycopy(header, 0, packet, 0, header.length);
            offset = header.length;
            packet[offset] = (byte) ((encoded.length >>> 8) & 0xFF);
            packet[offset + 1] = (byte) (encoded.length & 0xFF);

            System.arraycopy(encoded, 0, packet, offset + 2, encoded.length);
            return transport.encode(packet);
        }
    }

    protected byte[] unwrapPacket(byte[] data) throws IOException, CryptoException {
        return transport.decode(data);
    }

    /**
     * Reads a [len16][data] frame into extraData; once the decode succeeds, it always returns 0.
     */
    protected int readExtraData(byte[] response) throws IOException, CryptoException {
        byte[] decoded = transport.decode(response);
        int length = ((decoded[0] & 0xFF) << 8) + (decoded[1] & 0xFF);
        extraData = new byte[length];
        System.arraycopy(decoded, 2, extraData, 0, length);
        return 0;
    }

    /**
     * Same body parse as processResult, but it has no status byte check and no return code.
     */
    protected void loadSessionInfo(byte[] response) throws IOException, CryptoException {
        byte[] decrypted = transport.decode(response);
        String lookup = KeypadView.lookup("");
        DebugLog2.logBytes(lookup, decrypted);

        cipherMode = decrypted[0];
        lookup = ConfigKeys.lookup("");
        DebugLog2.log(lookup + decrypted);

        lookup = KeypadView.lookup("");
        DebugLog2.log(lookup + cipherMode);

        payloadLength = ((decrypted[1] & 0xFF) << 8) + (decrypted[2] & 0xFF);
        lookup = ConfigKeys.lookup("");
        DebugLog2.log(lookup + payloadLength);

        publicKey = new byte[payloadLength];
        System.arraycopy(decrypted, 3, publicKey, 0, payloadLength);

        int extraLength = ((decrypted[payloadLength + 3] & 0xFF) << 8) + (decrypted[payloadLength
                + 4] & 0xFF);

        lookup = KeypadView.lookup("");
        DebugLog2.log(lookup + extraLength);

        if (extraLength != 0) {
            entryData = new byte[extraLength];
            System.arraycopy(decrypted, payloadLength + 5, entryData, 0, extraLength);
        } else {
            lookup = ConfigKeys.lookup("");
            DebugLog2.log(lookup);
        }

        if (extraLength != 0) {
            entryCount = ((entryData[0] & 0xFF) << 8) + (entryData[1] & 0xFF);
            entries = new byte[entryCount][];

            byte[] records = new byte[extraLength - 3];
            System.arraycopy(entryData, 3, records, 0, records.length);

            // each entry ends after its second ';'
            int offset = 0;
            for (int i = 0; i < entryCount; i++) {
                int found = 0;
                int index = offset;

                while (found < 2) {
                    if (records[index] == 59) {
                        found++;
                    }
                    index++;
                }
                int length = index - offset - 1;
                entries[i] = new byte[length];
                System.arraycopy(records, offset, entries[i], 0, length);

                offset = index;
            }
        } else {
            entryCount = 0;
        }
    }

    /**
     * Returns the header followed by five zero bytes, 26 bytes in all. Unlike the other builders,
     * it is not passed through transport.encode.
     */
    protected byte[] buildPaddedHeader() throws IOException, CryptoException {
        byte[] header = buildHeader();
        byte[] buf = new byte[header.length + 5];
        System.arraycopy(header, 0, buf, 0, header.length);
        return buf;
    }

    protected byte[] encodePacket(byte[] data) throws IOException, CryptoException {
        return transport.encode(data);
    }

    /**
     * Returns -101 when the first decoded byte is 1, and 0 otherwise.
     */
    protected int checkResult(byte[] response) throws IOException, CryptoException {
        byte[] decoded = transport.decode(response);
        if (decoded[0] == 1) {
            return -101;
        }
        return 0;
    }

    protected byte[] getRawPacket() throws IOException, CryptoException {
        return transport.readRaw();
    }

    protected byte[] buildRegisterPacket() throws IOException, CryptoException {
        byte[] header = buildHeader();

        byte[] sharedSecret = new SeededByteSource().nextBytes(SHARED_SECRET_LENGTH * 3 / 2);
        deriveKeys(sharedSecret);

        WordArrayParser parser = new WordArrayParser(publicKey);
        int fieldSize = parser.hWordCount <= 33 ? 128 : 256;

        byte[] key = new byte[fieldSize];
        int rc = KSNative.nativeEmeEncrypt(key, publicKey, publicKey.length, sharedSecret, sharedSecret.
                length);
        if (rc != 0) {
            DebugLog2.logError(ConfigKeys.lookup(""));
        }

        byte[] encryptedPhone = encryptBlocks(padPhoneNumber());
        byte[] packet = new byte[25 + fieldSize + encryptedPhone.length];
        System.arraycopy(header, 0, packet, 0, header.length);

        int offset = header.length;
        packet[offset] = (byte) 78;
        packet[offset + 1] = (byte) ((fieldSize >> 8) & 0xFF);
        packet[offset + 2] = (byte) (fieldSize & 0xFF);

        System.arraycopy(key, 0, packet, offset + 3, key.length);
        offset = offset + 3 + key.length;
        packet[offset] = (byte) (encryptedPhone.length & 0xFF);

        System.arraycopy(encryptedPhone, 0, packet, offset + 1, encryptedPhone.length);
        return transport.encode(packet);
    }

    /**
     * Encrypts the whole file with the session key, then frames it as header plus [len16][cipher].
     * A 100-byte file becomes 112 bytes of ciphertext and a 135-byte packet.
     */
    protected byte[] buildNamedPacket(String path) throws IOException, CryptoException {
        byte[] header = buildHeader();
        byte[] fileBytes = FileUtil.readAllBytes(path + KeypadView.lookup(""));
        byte[] encrypted = encryptBlocks(fileBytes);
        byte[] packet = new byte[header.length + encrypted.length + 2];

        System.arraycopy(header, 0, packet, 0, header.length);
        int offset = header.length;

        packet[offset] = (byte) ((encrypted.length >> 8) & 0xFF);
        packet[offset + 1] = (byte) (encrypted.length & 0xFF);

        System.arraycopy(encrypted, 0, packet, offset + 2, encrypted.length);
        return transport.encode(packet);
    }

    /**
     * The decoded frame skips 2 bytes and decrypts the rest. Its layout is
     * [sessionLen16][sessionId][certLen16][certData][macLen8][mac]. The MAC covers every byte
     * before macLen and is computed with macKey. A match returns 0 and a mismatch -105.
     */
    protected int verifySignature(byte[] response) throws IOException, CryptoException {
        byte[] headerInfo = transport.decode(response);
        byte[] payload = new byte[headerInfo.length - 2];

        System.arraycopy(headerInfo, 2, payload, 0, headerInfo.length - 2);
        byte[] deciphered = decryptBlock(payload);

        int sessionLength = ((deciphered[0] & 0xFF) << 8) + (deciphered[1] & 0xFF);

        sessionId = new byte[sessionLength];
        System.arraycopy(deciphered, 2, sessionId, 0, sessionLength);

        int certLength = ((deciphered[sessionLength + 2] & 0xFF) << 8) + (deciphered[sessionLength
                + 3] & 0xFF);
        // With a 16-byte session id, the certificate length is at bytes 18 and 19. A 300-byte
        // certificate fills bytes 20 to 319, and the MAC length byte sits at 320.
        int offset = sessionLength + 4;

        certData = new byte[certLength];
        System.arraycopy(deciphered, offset, certData, 0, certLength);

        offset += certLength;
        int sigLength = deciphered[offset] & 0xFF;

        byte[] existingMac = new byte[sigLength];
        System.arraycopy(deciphered, offset + 1, existingMac, 0, sigLength);

        byte[] toAuthenticate = new byte[offset];
        System.arraycopy(deciphered, 0, toAuthenticate, 0, offset);

        byte[] computedMac = transport.mac(macKey, toAuthenticate);
        if (bytesEqual(existingMac, computedMac)) {
            return 0;
        } else {
            return -105;
        }
    }
}
