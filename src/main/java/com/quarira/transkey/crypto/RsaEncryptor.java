package com.quarira.transkey.crypto;

/** The keypad view's name for {@link CipherHelper#encryptRsa}. */
public class RsaEncryptor {
    public static String encrypt(String publicKey, String data, byte[] key) {
        return CipherHelper.encryptRsa(publicKey, data, key);
    }
}
