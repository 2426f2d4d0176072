package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.data.ScanEntry;
import com.WellaVik.mVaccine.options.ScanFlags;

import java.io.IOException;

/**
 * Client side of a record protocol: answers the server's handshake
 * message, derives the record keys and encrypts and verifies records.
 * <p>
 * Layout of a record:
 * <pre>
 *   [1]  type
 *   [2]  version
 *   [2]  content length
 *   [1+] session id (length-prefixed)
 *   [2]  ciphertext length
 *   [n]  ciphertext
 *   [20] MAC
 * </pre>
 * The ciphertext carries a sequence counter and a length-prefixed
 * payload followed by padding to the 16-byte block size.
 */
public final class SecureSession {

    /** Length of the generated session id. */
    public static int replayWindow = 20;

    static final String LABEL_PREFIX = "";
    static final String LABEL_SUFFIX = "";

    /** Contents of the first file loaded by {@link #initialize}. */
    private static byte[] sessionKey = null;

    /** SHA-1 digest of {@link #sessionKey}. */
    private static byte[] macKey = null;

    /** Key object built from the unwrapped key in
     *  {@link #initCipher(byte[])}. */
    private static WordKeyParser sessionCipher = null;

    /** Zeroes and drops the keys kept for the sessions. */
    static void wipeKeys() {
        if (sessionKey != null) java.util.Arrays.fill(sessionKey, (byte) 0);
        if (macKey != null) java.util.Arrays.fill(macKey, (byte) 0);
        sessionKey = null;
        macKey = null;
        sessionCipher = null;
    }

    public SecureSession(String tag, String suffix)
            throws IOException, CryptoException {
        this(tag + hostProperty + "", tag + hostProperty + "", suffix);
    }

    public SecureSession(String keyFile, String certFile, String password)
            throws IOException, CryptoException {
        initialize(keyFile, certFile, password);
    }

    /** System property used to compose the key and certificate file
     *  paths. */
    static final String hostProperty = System.getProperty(ScanEntry.decode((Object) ""));

    /** Secret recovered from the server's handshake message; input of
     *  the key derivation. */
    byte[] nonce = null;

    byte[] cookie = null;

    public static boolean initialized = false;

    /** Identifier read from the server message and the locally
     *  generated session id. */
    byte[] clientId;
    byte[] sessionId;

    /** MAC key for verifying received records. */
    byte[] hmacKey = null;

    /** Key material derived during the handshake. */
    byte[] sendMacKey = null;
    byte[] encKey = null;
    byte[] recvKey = null;
    byte[] encIv = null;
    byte[] macIv = null;

    /** Monotonic counters for the record-layer anti-replay sequence. */
    int recvCounter = 0;
    int sendCounter = 0;

    /** Three-byte descriptor read from the server message and echoed
     *  in the handshake reply. */
    byte[] header;

    public TlvCodec parser = new TlvCodec();

    /** Builds a reset frame for the {@code -100} response path. */
    private byte[] buildSessionReset() {
        byte[] out = new byte[9 + clientId.length + sessionKey.length];

        out[5] = (byte) clientId.length;
        System.arraycopy(clientId, 0, out, 6, clientId.length);

        int pos = 6 + clientId.length;
        out[pos++] = (byte) 1;
        out[pos++] = (byte) ((sessionKey.length >> 8) & 0xff);
        out[pos++] = (byte) (sessionKey.length & 0xff);
        System.arraycopy(sessionKey, 0, out, pos, sessionKey.length);
        pos += sessionKey.length;

        out[0] = (byte) 0x0a;
        out[1] = (byte) 0x02;
        out[2] = (byte) 0x00;
        int contentLen = pos - 5;
        out[3] = (byte) ((contentLen >>> 8) & 0xff);
        out[4] = (byte) (contentLen & 0xff);
        return out;
    }

    /** Handles a Base64-encoded server message with
     *  {@link #sealMessage(byte[])} and returns the Base64-encoded
     *  reply. */
    public String sealString(String encoded) throws IOException, CryptoException {
        byte[] plain = ByteCodec.decodeBase64(encoded);
        byte[] record = sealMessage(plain);
        return new String(ByteCodec.encodeBase64(record));
    }

    /** Encrypts a plaintext payload into a sealed record. */
    public byte[] encryptRecord(byte[] plain) throws IOException, CryptoException {
        if (plain == null || plain.length == 0)
            throw new CryptoException(ScanFlags.decode(""));
        // Upper bound: the content-length field is a 16-bit integer.
        if (plain.length >= 0x8000)
            throw new CryptoException(ScanEntry.decode((Object) ""));

        // Pad the whole ciphertext block to the 16-byte block size.
        int padLen = 16 - ((plain.length + 6) % 16);

        byte[] body = new byte[plain.length + 6 + padLen];
        int pos = 0;
        int ctr = ++sendCounter;
        body[pos++] = (byte) ((ctr >> 24) & 0xff);
        body[pos++] = (byte) ((ctr >> 16) & 0xff);
        body[pos++] = (byte) ((ctr >> 8) & 0xff);
        body[pos++] = (byte) (ctr & 0xff);

        body[pos++] = (byte) ((plain.length >> 8) & 0xff);
        body[pos++] = (byte) (plain.length & 0xff);
        System.arraycopy(plain, 0, body, pos, plain.length);
        for (int i = 0; i < padLen; i++)
            body[pos + plain.length + i] = (byte) padLen;

        byte[] cipher = new AesCbc().encrypt(body, macIv, recvKey);

        byte[] macInput = new byte[3 + cipher.length + sessionId.length];
        byte[] header = new byte[8 + cipher.length + sessionId.length + 20];

        int off = 0;
        header[off++] = (byte) 0x03;
        header[off++] = (byte) 0x02;
        header[off++] = (byte) 0x00;
        off += 2; // content length patched after sealing

        header[off++] = (byte) sessionId.length;
        System.arraycopy(sessionId, 0, header, off, sessionId.length);
        off += sessionId.length;
        header[off++] = (byte) ((cipher.length >> 8) & 0xff);
        header[off++] = (byte) (cipher.length & 0xff);
        System.arraycopy(cipher, 0, header, off, cipher.length);

        System.arraycopy(header, 5, macInput, 0, macInput.length);
        byte[] mac = hmacSha1(sendMacKey, macInput);
        int macOff = off + cipher.length;
        System.arraycopy(mac, 0, header, macOff, 20);

        int contentLen = header.length - 5;
        header[3] = (byte) ((contentLen >> 8) & 0xff);
        header[4] = (byte) (contentLen & 0xff);
        return header;
    }

    /** Returns the session id length. */
    public int getReplayWindow() {
        return replayWindow;
    }

    /** Parses a server message. Returns {@code 1} after recovering the
     *  nonce, or {@code -100} when the embedded digest does not match
     *  {@link #macKey}. */
    public int parseResponse(byte[] msg) throws IOException, CryptoException {
        if (msg == null)
            throw new CryptoException(ScanFlags.decode(""));
        if (msg[0] != 1)
            throw new CryptoException(ScanEntry.decode((Object) "") + msg[0]);
        if (msg[1] != 2)
            throw new CryptoException(ScanFlags.decode("") + msg[1]);

        int outerLen = ((msg[3] & 0xff) << 8) | (msg[4] & 0xff);
        if (outerLen <= 0 || outerLen > 1024)
            throw new CryptoException(ScanEntry.decode((Object) "") + outerLen);
        if (msg[5] != 2)
            throw new CryptoException(ScanFlags.decode("") + msg[5]);

        int clientIdLen = msg[7] & 0xff;
        clientId = new byte[clientIdLen];
        if (clientIdLen > 32)
            throw new CryptoException(ScanEntry.decode((Object) "") + clientIdLen);

        int pos = 8;
        System.arraycopy(msg, pos, clientId, 0, clientIdLen);
        pos += clientIdLen;

        if ((msg[pos++] & 0xff) != 1)
            throw new CryptoException(ScanFlags.decode("") + (msg[pos - 1] & 0xff));
        byte tag0 = msg[pos++];
        if (tag0 != 1 || msg[pos] != 0x21 || msg[pos + 1] != 0x00)
            throw new CryptoException(ScanEntry.decode((Object) ""));

        header = new byte[3];
        header[0] = tag0;
        header[1] = msg[pos++];
        header[2] = msg[pos++];

        if (parser.compare(macKey, 0, msg, pos, 20) != 0)
            return -100;
        pos += 20;

        int blobLen = msg[pos++] & 0xff;
        byte[] blob = new byte[blobLen];
        System.arraycopy(msg, pos, blob, 0, blobLen);
        nonce = new RsaOperations().decryptPrivate(sessionCipher, blob);
        return 1;
    }

    /** Encrypts a payload with {@link #encryptRecord(byte[])} and
     *  returns the Base64-encoded record. */
    public String encryptRecordToString(byte[] plain) throws IOException, CryptoException {
        byte[] sealed = encryptRecord(plain);
        return new String(ByteCodec.encodeBase64(sealed));
    }

    /** Sets the session id length. */
    public void setReplayWindow(int window) {
        replayWindow = window;
    }

    public void initialize(String keyFile, String certFile, String password)
            throws IOException, CryptoException {
        if (!initialized) {
            sessionKey = FileUtil.readAllBytes(keyFile);
            byte[] cert = FileUtil.readAllBytes(certFile);
            byte[] priv = new SecureSession2().decryptWithString(cert, password);
            if (priv == null)
                throw new CryptoException(ScanEntry.decode((Object) ""));
            initCipher(priv);
            macKey = digestSha1(sessionKey);
            initialized = true;
        }
    }

    /** Caches the key object built from the unwrapped key bytes. */
    public void initCipher(byte[] privateKey) throws CryptoException {
        sessionCipher = new WordKeyParser(privateKey);
    }

    /** Overwrites the nonce with ones and processes it with the key
     *  taken from {@link #sessionKey}. */
    public byte[] buildSignedHandshake() throws CryptoException {
        WordArrayParser keySlot = new CertParser(sessionKey).toWordArray();
        RsaOperations cipher = new RsaOperations();

        // The nonce buffer is filled with ones before it is processed.
        for (int i = 0; i < nonce.length; i++)
            nonce[i] = 1;

        return cipher.encryptPublic(keySlot, nonce);
    }

    /** Expands an HMAC key into a key stream of at least
     *  {@code outLen} bytes, rounded up to a multiple of 20. */
    public byte[] deriveKeyMaterial(int outLen, byte[] key, byte[] label) {
        byte[] a = hmacSha1(key, label);
        int pad = 20 - (outLen % 20);
        int targetLen = outLen + (pad == 20 ? 0 : pad);
        byte[] out = new byte[targetLen];
        int offset = 0;
        byte[] buf = new byte[20 + label.length];

        do {
            System.arraycopy(a, 0, buf, 0, 20);
            System.arraycopy(label, 0, buf, 20, label.length);
            byte[] chunk = hmacSha1(key, buf);
            System.arraycopy(chunk, 0, out, offset, 20);
            offset += 20;
            a = hmacSha1(key, a);
        } while (targetLen > offset);
        return out;
    }

    /** Verifies a Base64-encoded record and returns the unpadded
     *  payload. */
    public byte[] verifyEncodedRecord(String encoded) throws IOException, CryptoException {
        byte[] record = ByteCodec.decodeBase64(encoded);
        return verifyRecord(record);
    }

    /** Returns the SHA-1 digest of the input. */
    public byte[] digestSha1(byte[] data) {
        Sha1Digest sha = new Sha1Digest();
        byte[] out = new byte[20];
        sha.update(data, 0, data.length);
        sha.doFinal(out, 0);
        return out;
    }

    /** Computes HMAC-SHA1 of the given data with the supplied key. */
    public byte[] hmacSha1(byte[] key, byte[] data) {
        HmacSha1 hmac = new HmacSha1(key);
        hmac.update(data);
        return hmac.doFinal();
    }

    /** Builds the reply to a server message: generates a session id,
     *  derives the record keys from the nonce and returns the framed
     *  reply ending in its MAC. */
    public byte[] buildHandshakeRequest(byte[] response) throws IOException, CryptoException {
        byte[] cookieBuf = new byte[200];
        int idx = 0;

        cookieBuf[idx++] = (byte) 2;
        cookieBuf[idx++] = (byte) 0;

        cookieBuf[idx++] = (byte) clientId.length;
        System.arraycopy(clientId, 0, cookieBuf, idx, clientId.length);
        idx += clientId.length;

        cookieBuf[idx++] = (byte) replayWindow;
        SeededByteSource rng = new SeededByteSource();
        sessionId = rng.nextBytes(replayWindow);

        System.arraycopy(sessionId, 0, cookieBuf, idx, replayWindow);
        idx += replayWindow;

        System.arraycopy(header, 0, cookieBuf, idx, 3);
        idx += 3;

        byte[] nonceBytes = rng.nextBytes(20);
        System.arraycopy(nonceBytes, 0, cookieBuf, idx, 20);
        idx += 20;

        byte[] kdfInput = new byte[2 + clientId.length + sessionId.length + 20];
        int kPos = 0;
        kdfInput[kPos++] = (byte) clientId.length;
        System.arraycopy(clientId, 0, kdfInput, kPos, clientId.length);
        kPos += clientId.length;
        kdfInput[kPos++] = (byte) sessionId.length;
        System.arraycopy(sessionId, 0, kdfInput, kPos, sessionId.length);
        kPos += sessionId.length;
        System.arraycopy(nonceBytes, 0, kdfInput, kPos, 20);

        byte[] kdfResult = hmacSha1(nonce, kdfInput);

        byte[] keyStream = deriveKeyMaterial(40 + 64, kdfResult, kdfInput);

        hmacKey = new byte[20];
        sendMacKey = new byte[20];
        encKey = new byte[16];
        recvKey = new byte[16];
        encIv = new byte[16];
        macIv = new byte[16];

        System.arraycopy(keyStream, 0, hmacKey, 0, 20);
        System.arraycopy(keyStream, 20, sendMacKey, 0, 20);
        System.arraycopy(keyStream, 20 + 20, encKey, 0, 16);
        System.arraycopy(keyStream, 20 + 20 + 16, recvKey, 0, 16);
        System.arraycopy(keyStream, 20 + 20 + 16 + 16, encIv, 0, 16);
        System.arraycopy(keyStream, 20 + 20 + 16 + 16 + 16, macIv, 0, 16);

        recvCounter = 0;
        sendCounter = 0;

        byte[] tempHdr = new byte[(response.length - 5) + idx];
        System.arraycopy(response, 5, tempHdr, 0, response.length - 5);
        System.arraycopy(cookieBuf, 0, tempHdr, response.length - 5, idx);
        byte[] tempDigest = digestSha1(tempHdr);
        byte[] macResult = hmacSha1(sendMacKey, tempDigest);

        System.arraycopy(macResult, 0, cookieBuf, idx, 20);

        int totalLen = 1 + 2 + 2 + idx + 20;
        byte[] result = new byte[totalLen];
        result[0] = (byte) 2;
        result[1] = (byte) 2;
        result[2] = (byte) 0;
        int bodyLen = idx + 20;
        result[3] = (byte) ((bodyLen >> 8) & 0xff);
        result[4] = (byte) (bodyLen & 0xff);
        System.arraycopy(cookieBuf, 0, result, 5, bodyLen);
        return result;
    }

    /** Parses a server message and returns either the reset frame or
     *  the handshake reply. */
    public byte[] sealMessage(byte[] response) throws IOException, CryptoException {
        int result = parseResponse(response);
        if (result == -100)
            return buildSessionReset();
        return buildHandshakeRequest(response);
    }

    /** Verifies a sealed record and returns its payload after
     *  stripping padding. */
    public byte[] verifyRecord(byte[] record) throws IOException, CryptoException {
        if (record == null || record.length == 0)
            throw new CryptoException(ScanFlags.decode(""));
        if (record[0] != (byte) 3)
            throw new CryptoException(ScanEntry.decode((Object) ""));
        if (record[1] != (byte) 2)
            throw new CryptoException(ScanFlags.decode(""));

        int contentLen = ((record[3] & 0xff) << 8) | (record[4] & 0xff);
        if (contentLen + 5 != record.length)
            throw new CryptoException(ScanEntry.decode((Object) ""));

        int idLen = record[5];
        if (sessionId.length != idLen)
            throw new CryptoException(ScanFlags.decode(""));

        for (int i = 0; i < idLen; i++) {
            if (record[6 + i] != sessionId[i])
                throw new CryptoException(ScanEntry.decode((Object) ""));
        }

        byte[] macInput = new byte[contentLen - 20];
        System.arraycopy(record, 5, macInput, 0, macInput.length);
        byte[] computed = hmacSha1(hmacKey, macInput);

        int macOff = contentLen - 20 + 5;
        for (int i = 0; i < 20; i++) {
            if (computed[i] != record[macOff + i])
                throw new CryptoException(ScanFlags.decode(""));
        }

        int cipherLen = ((record[6 + idLen] & 0xff) << 8) | (record[7 + idLen] & 0xff);
        byte[] cipherText = new byte[cipherLen];
        System.arraycopy(record, 8 + idLen, cipherText, 0, cipherLen);

        byte[] plain = new AesCbc().decrypt(cipherText, encIv, encKey);
        int padLen = plain[plain.length - 1];
        if (padLen > 16)
            throw new CryptoException(ScanEntry.decode((Object) "") + padLen);

        // Counter prefix is big-endian and precedes the length-prefixed
        // payload.
        int recvCounter = 0;
        for (int i = 0; i < 4; i++)
            recvCounter = (recvCounter << 8) | (plain[i] & 0xff);
        if (recvCounter <= this.recvCounter)
            throw new CryptoException(ScanFlags.decode(""));
        this.recvCounter = recvCounter;

        int contentInnerLen = ((plain[4] & 0xff) << 8) | (plain[5] & 0xff);
        byte[] body = new byte[contentInnerLen];
        System.arraycopy(plain, 6, body, 0, body.length);
        return body;
    }
}
