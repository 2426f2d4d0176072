package com.quarira.transkey.crypto;

import android.util.Base64;

import com.quarira.transkey.util.RandomBytesGenerator;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Wraps the keypad's result for the server: under the secure key with a salt, or with the server's RSA key. */
public class CipherHelper {

    /** The data encrypted under the secure key (AES-CBC, IV from the salt's SHA-256), in Base64. */
    public static String encrypt(String salt, String data, byte[] key) {
        try {
            byte[] iv = new byte[16];
            System.arraycopy(MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8)), 0, iv, 0, 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The secure key encrypted with the server's RSA public key (X.509, Base64), then the data:
     * RSA length (4 digits) + RSA cipher text + random filler up to 256 + data length (4 digits) + data.
     */
    public static String encryptRsa(String publicKey, String data, byte[] key) {
        try {
            PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pub);
            return frame(Base64.encodeToString(cipher.doFinal(key), Base64.NO_WRAP), data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    static String frame(String wrappedKey, String data) {
        StringBuilder sb = new StringBuilder(String.format("%04d", wrappedKey.length())).append(wrappedKey);
        RandomBytesGenerator random = RandomBytesGenerator.getInstance();
        for (int i = wrappedKey.length(); i < 256; i++) {
            sb.append(random.nextBoolean() ? (char) ('a' + random.nextInt(26)) : (char) ('0' + random.nextInt(10)));
        }
        return sb.append(String.format("%04d", data.length())).append(data).toString();
    }
}
