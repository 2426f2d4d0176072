/*
 * Converts between binary data and Base64 text with '=' padding, using two lookup tables built
 * once when the class loads. encode turns each 3-byte group into 4 symbols and pads the final
 * group. Both decode overloads, one over a String and one over ASCII bytes, size the output from
 * the trailing '=' characters. They decode every quartet except the last in a loop, then decode
 * the last quartet according to its padding. Neither decoder skips line breaks or whitespace.
 */
package com.priretec.onepass.common.crypto.ks;

/**
 * This class implements Base64 Encoding and Decoding.
 */
public class KSBase64 {
    /**
     * Holds 64 entries, one output byte per 6-bit value; only encode reads it.
     */
    private static final byte[] ENCODE_TABLE =
            {
                    0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x49, 0x4A, 0x4B, 0x4C, 0x4D, 0x4E, 0x4F, 0x50, 0x51,
                    0x52, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58, 0x59, 0x5A, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68,
                    0x69, 0x6A, 0x6B, 0x6C, 0x6D, 0x6E, 0x6F, 0x70, 0x71, 0x72, 0x73, 0x74, 0x75, 0x76, 0x77, 0x78, 0x79,
                    0x7A, 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x2B, 0x2F
            };

    /**
     * Indexed by the input symbol's code, so every symbol must be below 128. Entries not set in
     * the static block stay 0.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    /**
     * Fills the inverse mapping. 'A' to 'Z' map to 0 to 25, and 'a' to 'z' map to 26 to 51 (0x61
     * minus 0x47 is 26). '0' to '9' map to 52 to 61 (0x30 plus 4 is 52), '+' maps to 62 and '/'
     * maps to 63.
     */
    static
    {
        for (int i = 0x41; i <= 0x5A; i++) DECODE_TABLE[i] = (byte) (i - 0x41);
        for (int i = 0x61; i <= 0x7A; i++) DECODE_TABLE[i] = (byte) (i - 0x47);
        for (int i = 0x30; i <= 0x39; i++) DECODE_TABLE[i] = (byte) (i + 0x04);
        DECODE_TABLE[0x2B] = 0x3E;
        DECODE_TABLE[0x2F] = 0x3F;
    }

    /**
     * Expects a padded string whose length is a positive multiple of 4. Each full quartet yields 3
     * bytes, a final quartet ending in '==' yields 1 and one ending in a single '=' yields 2. For
     * example, "TWE=" gives (4/4 - 1) * 3 + 2 = 2 bytes.
     */
    public static byte[] decode(String temp) {
        byte[] outBytes;
        // The '==' test must come first, because a string ending in '==' also ends in '='.
        if (temp.charAt(temp.length() - 2) == '=') {
            outBytes = new byte[(temp.length() / 4 - 1) * 3 + 1];
        } else if (temp.charAt(temp.length() - 1) == '=') {
            outBytes = new byte[(temp.length() / 4 - 1) * 3 + 2];
        } else {
            outBytes = new byte[temp.length() / 4 * 3];
        }

        int xi = 0, oi = 0;
        // Stops before the last quartet (xi < length - 4), which the padding-aware block below
        // decodes; for 8 symbols the loop runs once, with xi = 0.
        for (; xi < temp.length() - 4; xi += 4, oi += 3) {
            int b0 = DECODE_TABLE[temp.charAt(xi + 0)];
            int b1 = DECODE_TABLE[temp.charAt(xi + 1)];
            int b2 = DECODE_TABLE[temp.charAt(xi + 2)];
            int b3 = DECODE_TABLE[temp.charAt(xi + 3)];

            // Rebuilds 24 bits from four 6-bit values; each byte cast keeps only the low 8 bits,
            // so bits shifted above bit 7 are discarded.
            outBytes[oi + 0] = (byte) ((b0 << 2) | (b1 >> 4));
            outBytes[oi + 1] = (byte) ((b1 << 4) | (b2 >> 2));
            outBytes[oi + 2] = (byte) ((b2 << 6) | b3);
        }

        // With '==', the final quartet's first two symbols carry one byte. With a single '=', its
        // first three symbols carry two bytes. Otherwise all four symbols give three bytes.
        if (temp.charAt(temp.length() - 2) == '=') {
            byte b0 = DECODE_TABLE[temp.charAt(temp.length() - 4)];
            byte b1 = DECODE_TABLE[temp.charAt(temp.length() - 3)];
            outBytes[outBytes.length - 1] = (byte) ((b0 << 2) | (b1 >> 4));
        } else if (temp.charAt(temp.length() - 1) == '=') {
            byte b0 = DECODE_TABLE[temp.charAt(temp.length() - 4)];
            byte b1 = DECODE_TABLE[temp.charAt(temp.length() - 3)];
            byte b2 = DECODE_TABLE[temp.charAt(temp.length() - 2)];
            outBytes[outBytes.length - 2] = (byte) ((b0 << 2) | (b1 >> 4));
            outBytes[outBytes.length - 1] = (byte) ((b1 << 4) | (b2 >> 2));
        } else {
            byte b0 = DECODE_TABLE[temp.charAt(temp.length() - 4)];
            byte b1 = DECODE_TABLE[temp.charAt(temp.length() - 3)];
            byte b2 = DECODE_TABLE[temp.charAt(temp.length() - 2)];
            byte b3 = DECODE_TABLE[temp.charAt(temp.length() - 1)];
            outBytes[outBytes.length - 3] = (byte) ((b0 << 2) | (b1 >> 4));
            outBytes[outBytes.length - 2] = (byte) ((b1 << 4) | (b2 >> 2));
            outBytes[outBytes.length - 1] = (byte) ((b2 << 6) | b3);
        }

        return outBytes;
    }

    /**
     * Same steps as the String overload, but reads ASCII symbol bytes directly; 0x3D is '='. A
     * byte of 0x80 or above is negative in Java and cannot index DECODE_TABLE, so it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static byte[] decode(byte[] temp) {
        byte outBytes[];

        if (temp[temp.length - 2] == 0x3D) {
            outBytes = new byte[(temp.length / 4 - 1) * 3 + 1];
        } else if (temp[temp.length - 1] == 0x3D) {
            outBytes = new byte[(temp.length / 4 - 1) * 3 + 2];
        } else outBytes = new byte[temp.length / 4 * 3];

        int xi = 0;
        int oi = 0;

        for (; xi < temp.length - 4; xi += 4, oi += 3) {
            int b0 = DECODE_TABLE[temp[xi + 0]];
            int b1 = DECODE_TABLE[temp[xi + 1]];
            int b2 = DECODE_TABLE[temp[xi + 2]];
            int b3 = DECODE_TABLE[temp[xi + 3]];

            outBytes[oi + 0] = (byte) ((b0 << 2) | (b1 >> 4));
            outBytes[oi + 1] = (byte) ((b1 << 4) | (b2 >> 2));
            outBytes[oi + 2] = (byte) ((b2 << 6) | b3);

        }

        if (temp[temp.length - 2] == 0x3D) {
            byte b0 = DECODE_TABLE[temp[temp.length - 4]];
            byte b1 = DECODE_TABLE[temp[temp.length - 3]];
            outBytes[outBytes.length - 1] = (byte) ((b0 << 2) | (b1 >> 4));
        } else if (temp[temp.length - 1] == 0x3D) {
            byte b0 = DECODE_TABLE[temp[temp.length - 4]];
            byte b1 = DECODE_TABLE[temp[temp.length - 3]];
            byte b2 = DECODE_TABLE[temp[temp.length - 2]];
            outBytes[outBytes.length - 2] = (byte) ((b0 << 2) | (b1 >> 4));
            outBytes[outBytes.length - 1] = (byte) ((b1 << 4) | (b2 >> 2));
        } else {
            byte b0 = DECODE_TABLE[temp[temp.length - 4]];
            byte b1 = DECODE_TABLE[temp[temp.length - 3]];
            byte b2 = DECODE_TABLE[temp[temp.length - 2]];
            byte b3 = DECODE_TABLE[temp[temp.length - 1]];
            outBytes[outBytes.length - 3] = (byte) ((b0 << 2) | (b1 >> 4));
            outBytes[outBytes.length - 2] = (byte) ((b1 << 4) | (b2 >> 2));
            outBytes[outBytes.length - 1] = (byte) ((b2 << 6) | b3);
        }

        return outBytes;
    }

    public static byte[] encode(byte[] temp) {
        // Rounds the input up to whole 3-byte groups of 4 symbols each: 5 bytes give (5/3 + 1) * 4
        // = 8 symbols, 6 bytes give 8, and an empty array gives an empty result.
        byte[] res = new byte[temp.length % 3 == 0 ? temp.length * 4 / 3 : (temp.length / 3 + 1) * 4];

        int i = 0;
        int j = 0;

        // Covers only complete 3-byte groups, leaving the 1 or 2 remaining bytes to the switch.
        // Masking with 0xFF turns signed bytes into 0 to 255, so shifting brings no sign bits into
        // the 6-bit indexes.
        for (; i < temp.length - temp.length % 3; i += 3, j += 4) {
            int b0 = temp[i + 0] & 0x000000FF;
            int b1 = temp[i + 1] & 0x000000FF;
            int b2 = temp[i + 2] & 0x000000FF;

            res[j + 0] = ENCODE_TABLE[(b0 >>> 2) & 0x3F];
            res[j + 1] = ENCODE_TABLE[((b0 << 4) | (b1 >>> 4)) & 0x3F];
            res[j + 2] = ENCODE_TABLE[((b1 << 2) | (b2 >>> 6)) & 0x3F];
            res[j + 3] = ENCODE_TABLE[b2 & 0x3F];
        }

        // One remaining byte yields two symbols plus '==', and two remaining bytes yield three
        // symbols plus '='. For the bytes 0x4D, 0x61, the indexes are 19, 22 and 4, giving "TWE=".
        switch (temp.length % 3) {
            case 1: {
                int b0 = temp[temp.length - 1] & 0x000000FF;

                res[res.length - 4] = ENCODE_TABLE[(b0 >>> 2) & 0x3F];
                res[res.length - 3] = ENCODE_TABLE[(b0 << 4) & 0x3F];
                res[res.length - 2] = 0x3D;
                res[res.length - 1] = 0x3D;
                break;
            }
            case 2: {
                int b0 = temp[temp.length - 2] & 0x000000FF;
                int b1 = temp[temp.length - 1] & 0x000000FF;

                res[res.length - 4] = ENCODE_TABLE[(b0 >>> 2) & 0x3F];
                res[res.length - 3] = ENCODE_TABLE[((b0 << 4) | (b1 >>> 4)) & 0x3F];
                res[res.length - 2] = ENCODE_TABLE[(b1 << 2) & 0x3F];
                res[res.length - 1] = 0x3D;
                break;
            }
        }

        return res;
    }
}
