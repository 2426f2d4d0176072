package com.priretec.onepass.common.crypto.ks;

/** 16진 문자열 */
public class KSHex {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String encodeUpper(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0xF];
            out[2 * i + 1] = DIGITS[data[i] & 0xF];
        }
        return new String(out);
    }

    /** ASCII 16진 바이트를 값으로 */
    public static byte[] decode(byte[] hex) {
        byte[] out = new byte[hex.length / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) ((Character.digit(hex[2 * i], 16) << 4) | Character.digit(hex[2 * i + 1], 16));
        }
        return out;
    }
}
