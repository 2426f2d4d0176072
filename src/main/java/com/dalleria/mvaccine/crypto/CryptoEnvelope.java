/*
 * Builds a framed buffer of a salt, a fresh random IV and nonce, and the payload for
 * SignatureService, and turns encoded input back into plain bytes through AesCbc. encrypt stores
 * the IV and nonce on the instance and decrypt reads them. decrypt therefore uses the values left
 * by the last encrypt call on the same object; before any encrypt call they are null.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.util.StringDecodeException;
import java.io.IOException;

public final class CryptoEnvelope {
    public byte[] key = null;

    public byte[] salt;
    private byte[] nonce = null;
    private byte[] iv = null;

    public CryptoEnvelope(byte[] keyBytes) throws IOException {
        this.key = keyBytes;
    }

    public CryptoEnvelope(String keyFile) throws IOException {
        this.key = FileUtil.readAllBytes(keyFile);
    }

    public String encrypt(byte[] payload) throws IOException, CryptoException {
        return encrypt(payload, null);
    }

    /**
     * Accepts either no salt, in which case a random 20-byte one is made, or exactly 20 bytes,
     * which are copied; any other length throws CryptoException.
     */
    public String encrypt(byte[] payload, byte[] salt) throws IOException, CryptoException {
        if (payload == null) {
            throw new CryptoException(SecureChannel.errorMessage((Object) ""));
        }
        if (salt == null || salt.length == 20) {
            SeededByteSource random = new SeededByteSource();
            this.nonce = random.nextBytes(16);
            this.iv = random.nextBytes(16);
            if (salt == null) {
                this.salt = random.nextBytes(20);
            } else {
                this.salt = new byte[salt.length];
                System.arraycopy(salt, 0, this.salt, 0, salt.length);
            }
            // Buffer layout: salt at 0..19, IV at 20..35, nonce at 36..51 and the payload from 52,
            // so the header is 52 bytes.
            byte[] data = new byte[payload.length + 52];
            System.arraycopy(this.salt, 0, data, 0, 20);
            System.arraycopy(this.iv, 0, data, 20, 16);
            System.arraycopy(this.nonce, 0, data, 36, 16);
            System.arraycopy(payload, 0, data, 52, payload.length);
            return new SignatureService().decryptBytesToString(data, this.key);
        }
        throw new CryptoException(StringDecodeException.errorMessage(""));
    }

    public byte[] decrypt(byte[] b64) throws CryptoException {
        byte[] data = ByteCodec.decodeBase64(b64);
        AesCbc cbc = new AesCbc();
        byte[] decryptedData = cbc.decrypt(data, this.iv, this.nonce);
        if (decryptedData == null || decryptedData.length == 0) {
            throw new CryptoException(SecureChannel.errorMessage((Object) ""));
        }
        // The last byte gives the padding count, which must be 1..16 and no larger than the data;
        // e.g. 32 bytes ending in 4 leave 28. Byte values over 127 are negative and fail the
        // check.
        byte paddingSize = decryptedData[decryptedData.length - 1];
        if (paddingSize < 1 || paddingSize > 16 || paddingSize > decryptedData.length) {
            throw new CryptoException(SecureChannel.errorMessage((Object) ""));
        }
        byte[] payload = new byte[decryptedData.length - paddingSize];
        System.arraycopy(decryptedData, 0, payload, 0, decryptedData.length - paddingSize);
        return payload;
    }
}
