package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.data.ScanEntry;

/**
 * Drives a per-session DH key agreement through KSNative, expands the agreed
 * secret into a key, an IV and a MAC key, and provides padded encryption and
 * decryption with {@link AesCbc}.
 *
 * <p>The key block is hashed three times and carved into 16/16/20 byte slices,
 * and the decrypted plaintext's declared padding length is used to compute the
 * unpadded length (without re-validating the padding bytes).
 */
public final class CipherSession {
    /** Agreed DH shared secret (128 bytes). */
    public byte[] sharedSecret = new byte[128];
    /** Derived key (16 bytes). */
    public byte[] key = new byte[16];
    /** Derived IV (16 bytes). */
    public byte[] iv = new byte[16];
    /** Derived MAC key (20 bytes). */
    public byte[] macKey = new byte[20];

    /**
     * Decodes an obfuscated string, XOR-ing characters from the end with
     * 7 and 0x1e in turn.
     */
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int pos = length - 1;
        while (pos >= 0) {
            chars[pos] = (char) (text.charAt(pos) ^ 7);
            int prev = pos - 1;
            if (prev < 0) {
                break;
            }
            pos -= 2;
            chars[prev] = (char) (text.charAt(prev) ^ 0x1e);
        }
        return new String(chars);
    }

    public static String unmask(Object s) {
        return (String) s;
    }

    /**
     * Derives {@link #key}, {@link #iv}, and {@link #macKey} by hashing the
     * shared secret three times in a chain, then splitting the concatenated
     * digests into 16/16/20-byte slices.
     */
    private void deriveKeys() {
        Sha1Digest sha = new Sha1Digest();
        byte[] step1 = sha.digest(sharedSecret);
        byte[] step2 = sha.digest(step1);
        byte[] step3 = sha.digest(step2);

        byte[] key_i_v = new byte[60];
        System.arraycopy(step1, 0, key_i_v, 0, 20);
        System.arraycopy(step2, 0, key_i_v, 20, 20);
        System.arraycopy(step3, 0, key_i_v, 40, 20);

        System.arraycopy(key_i_v, 0, this.key, 0, 16);
        System.arraycopy(key_i_v, 16, this.iv, 0, 16);
        System.arraycopy(key_i_v, 32, this.macKey, 0, 20);
    }

    /**
     * Pads {@code plaintext} up to the next 16-byte boundary (filling with the
     * pad length byte) and encrypts it with the derived key and IV.
     *
     * @return the ciphertext, or {@code null} if encryption failed
     */
    public byte[] encrypt(byte[] plaintext) {
        int padLen = 16 - plaintext.length % 16;
        byte[] toEnc = new byte[plaintext.length + padLen];
        System.arraycopy(plaintext, 0, toEnc, 0, plaintext.length);

        for (int i = 0; i < padLen; ++i) {
            toEnc[plaintext.length + i] = (byte) padLen;
        }

        AesCbc aesCBC = new AesCbc();

        try {
            return aesCBC.encrypt(toEnc, this.iv, this.key);
        } catch (CryptoException e) {
            DebugLog2.logError(e.getMessage());
        }

        return null;
    }

    /** @return the local DH public key (written into a fresh 128-byte buffer) */
    public byte[] getDhPublicKey() {
        byte[] dhPubKey = new byte[128];
        KSNative.nativeGetDHPubKey(dhPubKey);
        return dhPubKey;
    }

    /**
     * Completes the DH key agreement with the peer's public key and derives
     * the session keys.
     *
     * @return the shared secret bytes
     */
    public byte[] computeSharedSecret(byte[] peerPublicKey) {
        KSNative.nativeGetDHK(this.sharedSecret, peerPublicKey);
        deriveKeys();
        return this.sharedSecret;
    }

    /**
     * Decrypts {@code ciphertext} with the derived key and IV, then returns
     * the plaintext with the declared padding stripped (by subtracting the value
     * of the last byte).
     *
     * @return the unpadded plaintext, or {@code null} if decryption failed or
     *         the declared padding length does not fit the decrypted data
     */
    public byte[] decrypt(byte[] ciphertext) {
        AesCbc aesCBC = new AesCbc();
        byte[] ret = new byte[0];

        try {
            ret = aesCBC.decrypt(ciphertext, this.iv, this.key);
        } catch (CryptoException e) {
            DebugLog2.logError(e.getMessage());
        }

        if (ret == null || ret.length == 0) {
            return null;
        }

        byte padLen = ret[ret.length - 1];

        if (padLen < 1 || padLen > 16 || padLen > ret.length) {
            DebugLog2.logError(ScanEntry.decode((Object) ""));
            return null;
        }

        byte[] dec = new byte[ret.length - padLen];
        System.arraycopy(ret, 0, dec, 0, ret.length - padLen);
        return dec;
    }
}
