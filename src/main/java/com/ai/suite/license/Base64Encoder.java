package com.ai.suite.license;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 encoding for the suite (the encoding half of Base64Codec), handed on to java.util.Base64,
 * and the two alphabets Base64Codec builds its decode tables from.
 */
public class Base64Encoder {

    private static final char[] STANDARD_ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static final char[] URL_ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();

    public static final Base64Encoder DEFAULT_ENCODER = new Base64Encoder(false, null, -1, true, null);
    public static final Base64Encoder MIME_ENCODER = new Base64Encoder(false, new byte[]{'\r', '\n'}, 76, true, null);
    public static final Base64Encoder NO_PADDING_ENCODER = new Base64Encoder(false, null, -1, false, null);

    private final Base64.Encoder encoder;

    /** lineMax &gt; 0 breaks lines after lineMax characters with newline (standard alphabet). */
    public Base64Encoder(boolean urlSafe, byte[] newline, int lineMax, boolean doPadding, Object unused) {
        Base64.Encoder base = lineMax > 0 ? Base64.getMimeEncoder(lineMax, newline)
                : urlSafe ? Base64.getUrlEncoder() : Base64.getEncoder();
        encoder = doPadding ? base : base.withoutPadding();
    }

    public static char[] getStandardAlphabet() {
        return STANDARD_ALPHABET;
    }

    public static char[] getUrlAlphabet() {
        return URL_ALPHABET;
    }

    public String encode(byte[] src) {
        return new String(encoder.encode(src), StandardCharsets.ISO_8859_1);
    }
}
