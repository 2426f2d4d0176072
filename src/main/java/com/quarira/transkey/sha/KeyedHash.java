package com.quarira.transkey.sha;

/** The keypad view's name for {@link HmacUtil#hmac}. */
public class KeyedHash {
    public static byte[] hash(String text, byte[] key, int keyLength) {
        return HmacUtil.hmac(text, key, keyLength);
    }
}
