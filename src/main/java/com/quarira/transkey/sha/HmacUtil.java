package com.quarira.transkey.sha;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The MAC the keypad puts before its encrypted results, keyed with the session's secure key. */
public class HmacUtil {
    private static final String ALGORITHM = "HmacSHA256";

    /** HMAC of the text, keyed with the first keyLength bytes of key. */
    public static byte[] hmac(String text, byte[] key, int keyLength) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key, 0, keyLength, ALGORITHM));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
