/*
 * Converts between raw bytes and Base64 text using a 64-entry alphabet table and a 128-entry
 * reverse table built once in the static block. encodeBase64 packs each 3 input bytes into four
 * 6-bit indexes looked up in base64Chars. The two decodeBase64 overloads, one for String and one
 * for byte[] input, reverse that. Each decodes every four-character group except the last in a
 * loop, then decodes the final group according to how many padding characters end the input. No
 * state changes after class initialisation, so the methods can be called in any order.
 */
package com.dalleria.mvaccine.crypto;

public final class ByteCodec {
    /**
     * Maps each 6-bit value 0..63 to the output byte written by encodeBase64; decodeTable holds
     * the reverse mapping.
     */
    private static final byte[] base64Chars = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    /**
     * Indexed by the input character masked to 7 bits; entries not set in the static block stay 0,
     * so characters outside the alphabet decode as value 0 instead of failing.
     */
    private static final byte[] decodeTable = new byte[128];

    static {
        // Fills the reverse of base64Chars range by range: codes 65..90 get 0..25, 97..122 get
        // 26..51 (97 - 71 = 26), 48..57 get 52..61 (48 + 4 = 52), and the last two alphabet
        // entries get 62 and 63.
        for (int index = 65; index <= 90; index++) {
            decodeTable[index] = (byte) (index - 65);
        }
        for (int index2 = 97; index2 <= 122; index2++) {
            decodeTable[index2] = (byte) (index2 - 71);
        }
        for (int index3 = 48; index3 <= 57; index3++) {
            decodeTable[index3] = (byte) (index3 + 4);
        }
        byte[] table = decodeTable;
        table[43] = 62;
        table[47] = 63;
    }

    /**
     * Null input, or a length that is not a positive multiple of 4, yields an empty array rather
     * than an exception.
     */
    public static byte[] decodeBase64(String encoded) {
        int index = 0;
        if (encoded == null || encoded.length() < 4 || encoded.length() % 4 != 0) {
            return new byte[0];
        }
        // Output holds 3 bytes per group, 2 fewer when the text ends in two '=' and 1 fewer when
        // it ends in one; e.g. length 8 gives 4, 5 or 6 bytes.
        byte[] decoded = new byte[encoded.charAt(encoded.length() - 2) == '=' ? ((encoded.length() / 4) - 1) * 3 + 1 : encoded.charAt(encoded.length() - 1) == '=' ? ((encoded.length() / 4) - 1) * 3 + 2 : (encoded.length() / 4) * 3];
        int pos = 0;
        // Stops before the last group, whose size depends on padding and is decoded below; for a
        // 4-character input the loop does not run at all.
        while (index < encoded.length() - 4) {
            byte first = decodeTable[encoded.charAt(index) & Byte.MAX_VALUE];
            byte second = decodeTable[encoded.charAt(index + 1) & Byte.MAX_VALUE];
            byte third = decodeTable[encoded.charAt(index + 2) & Byte.MAX_VALUE];
            byte fourth = decodeTable[encoded.charAt(index + 3) & Byte.MAX_VALUE];
            // Each decoded value fills only its low 6 bits, so the shifts line up adjacent values
            // and the byte cast drops bits that belong to the neighbouring output byte.
            decoded[pos] = (byte) ((first << 2) | (second >> 4));
            decoded[pos + 1] = (byte) ((second << 4) | (third >> 2));
            decoded[pos + 2] = (byte) ((third << 6) | fourth);
            pos += 3;
            index += 4;
        }
        // Two pads: only the first two characters carry data, giving 1 byte from 6 + 2 bits.
        if (encoded.charAt(encoded.length() - 2) == '=') {
            byte first2 = decodeTable[encoded.charAt(encoded.length() - 4) & Byte.MAX_VALUE];
            byte second2 = decodeTable[encoded.charAt(encoded.length() - 3) & Byte.MAX_VALUE];
            decoded[decoded.length - 1] = (byte) ((first2 << 2) | (second2 >> 4));
        } else if (encoded.charAt(encoded.length() - 1) == '=') {
            // One pad: three characters carry 18 bits, of which 16 form the last 2 bytes.
            byte first3 = decodeTable[encoded.charAt(encoded.length() - 4) & Byte.MAX_VALUE];
            byte second3 = decodeTable[encoded.charAt(encoded.length() - 3) & Byte.MAX_VALUE];
            byte third2 = decodeTable[encoded.charAt(encoded.length() - 2) & Byte.MAX_VALUE];
            decoded[decoded.length - 2] = (byte) ((first3 << 2) | (second3 >> 4));
            decoded[decoded.length - 1] = (byte) ((second3 << 4) | (third2 >> 2));
        } else {
            // No padding: the last group decodes to a full 3 bytes at the end of the array.
            byte first4 = decodeTable[encoded.charAt(encoded.length() - 4) & Byte.MAX_VALUE];
            byte second4 = decodeTable[encoded.charAt(encoded.length() - 3) & Byte.MAX_VALUE];
            byte third3 = decodeTable[encoded.charAt(encoded.length() - 2) & Byte.MAX_VALUE];
            byte fourth2 = decodeTable[encoded.charAt(encoded.length() - 1) & Byte.MAX_VALUE];
            decoded[decoded.length - 3] = (byte) ((first4 << 2) | (second4 >> 4));
            decoded[decoded.length - 2] = (byte) ((second4 << 4) | (third3 >> 2));
            decoded[decoded.length - 1] = (byte) ((third3 << 6) | fourth2);
        }
        return decoded;
    }

    /**
     * Same algorithm as the String overload, but it reads bytes and tests for the padding value 61
     * where the String version tests '='.
     */
    public static byte[] decodeBase64(byte[] encoded) {
        int pos = 0;
        int index = 0;
        if (encoded == null || encoded.length < 4 || encoded.length % 4 != 0) {
            return new byte[0];
        }
        byte[] decoded = new byte[encoded[encoded.length - 2] == 61 ? ((encoded.length / 4) - 1) * 3 + 1 : encoded[encoded.length - 1] == 61 ? ((encoded.length / 4) - 1) * 3 + 2 : (encoded.length / 4) * 3];
        while (index < encoded.length - 4) {
            byte first = decodeTable[encoded[index] & Byte.MAX_VALUE];
            byte second = decodeTable[encoded[index + 1] & Byte.MAX_VALUE];
            byte third = decodeTable[encoded[index + 2] & Byte.MAX_VALUE];
            byte fourth = decodeTable[encoded[index + 3] & Byte.MAX_VALUE];
            decoded[pos] = (byte) ((first << 2) | (second >> 4));
            decoded[pos + 1] = (byte) ((second << 4) | (third >> 2));
            decoded[pos + 2] = (byte) (fourth | (third << 6));
            pos += 3;
            index += 4;
        }
        if (encoded[encoded.length - 2] == 61) {
            byte first2 = decodeTable[encoded[encoded.length - 4] & Byte.MAX_VALUE];
            byte second2 = decodeTable[encoded[encoded.length - 3] & Byte.MAX_VALUE];
            decoded[decoded.length - 1] = (byte) ((first2 << 2) | (second2 >> 4));
        } else if (encoded[encoded.length - 1] == 61) {
            byte first3 = decodeTable[encoded[encoded.length - 4] & Byte.MAX_VALUE];
            byte second3 = decodeTable[encoded[encoded.length - 3] & Byte.MAX_VALUE];
            byte third2 = decodeTable[encoded[encoded.length - 2] & Byte.MAX_VALUE];
            decoded[decoded.length - 2] = (byte) ((first3 << 2) | (second3 >> 4));
            decoded[decoded.length - 1] = (byte) ((second3 << 4) | (third2 >> 2));
        } else {
            byte first4 = decodeTable[encoded[encoded.length - 4] & Byte.MAX_VALUE];
            byte second4 = decodeTable[encoded[encoded.length - 3] & Byte.MAX_VALUE];
            byte third3 = decodeTable[encoded[encoded.length - 2] & Byte.MAX_VALUE];
            byte fourth2 = decodeTable[encoded[encoded.length - 1] & Byte.MAX_VALUE];
            decoded[decoded.length - 3] = (byte) ((first4 << 2) | (second4 >> 4));
            decoded[decoded.length - 2] = (byte) ((second4 << 4) | (third3 >> 2));
            decoded[decoded.length - 1] = (byte) ((third3 << 6) | fourth2);
        }
        return decoded;
    }

    /**
     * Null input throws NullPointerException at input.length; empty input returns an empty array.
     */
    public static byte[] encodeBase64(byte[] input) {
        int pos = 0;
        // Four output bytes per started 3-byte group; e.g. 4 input bytes give 2 groups and 8
        // output bytes, and 6 input bytes also give 8.
        byte[] encoded = new byte[input.length % 3 == 0 ? (input.length * 4) / 3 : ((input.length / 3) + 1) * 4];
        int index = 0;
        int inputRemain = input.length % 3;
        // Encodes only whole 3-byte groups; the 1 or 2 leftover bytes are handled after the loop.
        while (index < input.length - inputRemain) {
            // Masking with 255 turns signed bytes into 0..255, so the >>> shifts below never bring
            // in sign bits.
            int first = input[index] & 255;
            int second = input[index + 1] & 255;
            int third = input[index + 2] & 255;
            encoded[pos] = base64Chars[(first >>> 2) & 63];
            encoded[pos + 1] = base64Chars[((first << 4) | (second >>> 4)) & 63];
            encoded[pos + 2] = base64Chars[((second << 2) | (third >>> 6)) & 63];
            encoded[pos + 3] = base64Chars[third & 63];
            pos += 4;
            index += 3;
        }
        // One leftover byte: its top 6 bits and its low 2 bits shifted up fill two characters, and
        // two padding bytes 61 complete the group.
        if (inputRemain == 1) {
            int remain = input[input.length - 1] & 255;
            encoded[encoded.length - 4] = base64Chars[(remain >>> 2) & 63];
            encoded[encoded.length - 3] = base64Chars[(remain << 4) & 63];
            encoded[encoded.length - 2] = 61;
            encoded[encoded.length - 1] = 61;
        } else if (inputRemain == 2) {
            // Two leftover bytes: their 16 bits fill three characters (6 + 6 + 4 bits), followed
            // by one padding byte.
            int remain2 = input[input.length - 2] & 255;
            int remain22 = input[input.length - 1] & 255;
            encoded[encoded.length - 4] = base64Chars[(remain2 >>> 2) & 63];
            encoded[encoded.length - 3] = base64Chars[((remain2 << 4) | (remain22 >>> 4)) & 63];
            encoded[encoded.length - 2] = base64Chars[(remain22 << 2) & 63];
            encoded[encoded.length - 1] = 61;
        }
        return encoded;
    }
}
