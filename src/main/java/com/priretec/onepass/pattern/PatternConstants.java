/*
 * Build constants for the pattern module, plus two string helpers: xorDecode XORs each character
 * with one of two keys that alternate from the end, and decode returns its argument unchanged.
 */
package com.priretec.onepass.pattern;

public final class PatternConstants {

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String EMPTY = "";

    // Package Name
    public static final String PACKAGE_NAME = "com.priretec.onepass.pattern";

    // Version
    public static final String VERSION = "2.0.7.0";

    public static String xorDecode(Object item) {
        String s = (String) item;

        int len = s.length();
        char[] b = new char[len];
        int i;
        int j;

        // walks from the end, alternating two XOR keys
        char ch2;
        // Example with a 3-character string: index 2 is XORed with 0x31 and index 1 with 0x73,
        // then i becomes 0, index 0 is XORed with 0x31, and j = -1 ends the loop.
        for (i = len - 1; i >= 0; i = j) {
            ch2 = s.charAt(i);
            j = i - 1;
            b[i] = (char) (ch2 ^ 0x31);

            if (j < 0) {
                break;
            }

            ch2 = s.charAt(j);
            b[j] = (char) (ch2 ^ 0x73);
            --j;
        }

        return new String(b);
    }

    public static String decode(String s) {
        return s;
    }
}
