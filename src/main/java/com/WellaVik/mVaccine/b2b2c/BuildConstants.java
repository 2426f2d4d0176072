/*
 * Holds fixed build metadata as compile-time constants, plus a static helper that reverses a
 * two-key character mask.
 */
package com.WellaVik.mVaccine.b2b2c;

public final class BuildConstants {
    public static final String VERSION_NAME = "3.9.22";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String EXTRA = "";
    public static final boolean DEBUG = false;

    // Decodes a masked string: characters are XORed from the end, alternating between two keys
    public static String unmask(Object masked) {
        // A non-String argument throws ClassCastException here, and null fails with
        // NullPointerException at length().
        String source = (String) masked;
        final int length = source.length();

        var chars = new char[length];

        // Walks from the last index toward 0 and handles two characters per pass, so the key
        // depends on the distance from the end: for 3 characters, index 2 uses 0x6a, index 1 uses
        // 0x3e and index 0 uses 0x6a.
        for (var i = length - 1; i >= 0; i--) {
            chars[i] = (char) ((source.charAt(i)) ^ 0x6a);

            // The inner decrement moves to the partner character; the break keeps odd-length input
            // from reading index -1.
            if (--i < 0)
                break;

            chars[i] = (char) ((source.charAt(i)) ^ 0x3e);
        }

        var result = new String(chars);
        return result;
    }
}
