package com.priretec.onepass.common.crypto;

import com.priretec.onepass.common.error.OPException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 키 보관용 암호 도우미: SHA-256, 16바이트 wrapping key 의 AES-128/CBC 암복호 (IV 는 키의 SHA-256 앞 16바이트).
 */
public class OPCryptoHelper {

    public static byte[] hashWithSHA256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(int mode, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"),
                new IvParameterSpec(Arrays.copyOf(hashWithSHA256(key), 16)));
        return cipher.doFinal(data);
    }

    /** 실패하면 null */
    public static byte[] encryptWithWrapkey(byte[] data, byte[] key) {
        try {
            return aes(Cipher.ENCRYPT_MODE, data, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decryptWithWrapkey(byte[] data, byte[] key) throws OPException {
        try {
            return aes(Cipher.DECRYPT_MODE, data, key);
        } catch (Exception e) {
            throw new OPException(206055, e.getMessage());
        }
    }
}
