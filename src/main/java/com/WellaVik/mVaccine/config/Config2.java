/*
 * Holds fixed configuration constants and two static string helpers: one reverses a two-key
 * character mask, the other only casts its argument.
 */
package com.WellaVik.mVaccine.config;

public final class Config2 {
    public static final String BUILD_TYPE = "release";
    public static final String SERVER_URL = "http://192.168.1.181:8990";
    public static final boolean TEST_MODE = false;
    public static final String PRODUCT_ID = "2330";
    public static final String PARTNER_ID = "";
    public static final String DOWNLOAD_URL = "https://download.vendor.example/files";
    public static final String ENDPOINT_SUFFIX = "";
    public static final String MIRROR_URL = "";
    public static final String EXTRA = "";
    public static final String API_KEY = "";
    public static final String CORE_PACKAGE = "com.WellaVik.mVaccine.core";
    public static final String SECRET = "";

    // Decodes a masked string: characters are XORed from the end, alternating between two keys
    public static String unmask(Object masked) {
        String source = (String) masked;
        final int length = source.length();

        var chars = new char[length];
        // The last character is XORed with 13, the one before it with 79 (key + 66), alternating
        // toward index 0; a 4-character input uses 79, 13, 79, 13 from index 0 upward.
        var key = 13;

        for (var i = length - 1; i >= 0; i--) {
            chars[i] = (char) ((source.charAt(i)) ^ (key));

            // On odd lengths the loop stops here after index 0, so index 0 gets key 13; for 3
            // characters the keys are 13, 79, 13.
            if (--i < 0)
                break;

            chars[i] = (char) ((source.charAt(i)) ^ (key + 66));
        }

        var result = new String(chars);
        return result;
    }

    /**
     * Does no transformation: it returns the argument cast to String, so a non-String argument
     * throws ClassCastException.
     */
    public static String decode(Object s) {
        return (String) s;
    }
}
