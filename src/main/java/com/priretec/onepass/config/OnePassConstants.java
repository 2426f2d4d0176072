package com.priretec.onepass.config;

/**
 * Core constants and compile-time configuration values.
 */
public final class OnePassConstants {

    /** SDK version string. */
    public static final String VERSION = "2.0.7.0";

    /** Build type. */
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    /** SDK package name. */
    public static final String PACKAGE_NAME = "com.priretec.onepass.sdk";

    /** Empty string constant. */
    public static final String EMPTY = "";

    /**
     * XOR-based string decoding utility.
     */
    public static String xorDecode(Object obj) {
        String src = (String) obj;

        int len = src.length();
        char[] result = new char[len];

        // walks from the end, alternating two XOR keys
        for (int i = len - 1; i >= 0; i -= 2) {
            result[i] = (char) (src.charAt(i) ^ 0x1d);
            if (i - 1 >= 0) {
                result[i - 1] = (char) (src.charAt(i - 1) ^ 0x5f);
            } else break;
        }

        return new String(result);
    }
}
