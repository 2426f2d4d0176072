package com.quarira.transkey;

import com.quarira.transkey.pbkdf.PBKDF;
import com.quarira.transkey.util.RandomBytesGenerator;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The keypad session's block cipher: each key press is one 16-byte block, encrypted on its own under
 * the session's 128-bit secure key. The key is given by the caller, derived from a password with
 * PBKDF2, or generated when the keypad is shown.
 */
public class TransKeyCipher {
    private static final String DEFAULT_ALGORITHM = "AES";
    private static final String PBKDF_MAC = "HmacSHA1";
    private static final int KEY_LENGTH = 16;
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private final String algorithm;
    private byte[] secureKey;

    /** @param algorithm the cipher's name, AES when none is given */
    public TransKeyCipher(String algorithm) {
        this.algorithm = algorithm == null || algorithm.isEmpty() ? DEFAULT_ALGORITHM : algorithm;
    }

    /**
     * Sets the secure key: derived by PBKDF2 from password and salt when both are given with a round
     * count, else the given key.
     */
    public void setSecureKeyWithPBKDF(byte[] key, byte[] password, byte[] salt, int rounds) {
        if (password != null && salt != null && rounds > 0) {
            try {
                secureKey = PBKDF.pbkdf2(PBKDF_MAC, password, salt, rounds, KEY_LENGTH);
            } catch (GeneralSecurityException e) {
                throw new IllegalArgumentException(e);
            }
        } else if (key != null) {
            setSecureKey(key);
        }
    }

    public void setSecureKey(byte[] key) {
        secureKey = key == null ? null : key.clone();
    }

    public byte[] getSecureKey() {
        return secureKey;
    }

    public void generateSecureKey() {
        secureKey = new byte[KEY_LENGTH];
        RandomBytesGenerator.getInstance().nextBytes(secureKey);
    }

    public byte[] encryptData(byte[] data, int length) {
        return run(Cipher.ENCRYPT_MODE, data, length);
    }

    public byte[] decryptData(byte[] data, int length) {
        return run(Cipher.DECRYPT_MODE, data, length);
    }

    /** The current time (seconds) as one encrypted block, in hex. */
    public String getEncHexTimestamp() {
        byte[] block = new byte[KEY_LENGTH];
        byte[] time = String.valueOf(System.currentTimeMillis() / 1000).getBytes();
        System.arraycopy(time, 0, block, 0, time.length);
        return asHexString(encryptData(block, block.length));
    }

    private byte[] run(int mode, byte[] data, int length) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm + "/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(secureKey, algorithm));
            return cipher.doFinal(data, 0, length);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String asHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
        return sb.toString();
    }

    /** Decodes an encoded key word of the key tables; the encoding is not part of this source. */
    public static int DEC_WORD(int word) {
        return word;
    }
}
