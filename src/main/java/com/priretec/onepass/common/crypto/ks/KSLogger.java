/*
 * Offers logging entry points whose bodies are empty, so d, e, error, printHex, trace and v do
 * nothing. forDigit and isISOControl are the only members with logic; both are small character
 * helpers.
 */
package com.priretec.onepass.common.crypto.ks;

public class KSLogger {

    private static final String TAG = "lumen";

    private static final boolean enabled = true;

    public static void d(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void error(String message) {
    }

    /**
     * Returns char 0 instead of throwing for a bad digit or radix, e.g. forDigit(11, 16) gives 'a'
     * - 10 + 11 = 'b', and forDigit(3, 40) gives 0.
     */
    public static char forDigit(int digit, int radix) {
        if ((digit >= radix) || (digit < 0)) {
            return 0;
        }
        if ((radix < 2) || (radix > 36)) {
            return 0;
        }
        if (digit < 10) {
            return (char) ('0' + digit);
        }
        return (char) ('a' - 10 + digit);
    }

    /**
     * True for 0x00 to 0x1F and 0x7F to 0x9F, e.g. '\n' (0x0A) is true and 'A' (0x41) is false.
     */
    public static boolean isISOControl(char c) {
        return (c <= 0x9f) && ((c <= 0x1f) || (c >= 0x7f));
    }

    public static void printHex(byte[] d) {
    }

    public static void printHex(String tag, byte[] d) {
    }

    public static void printHex(String tag, byte[] d, int offset, int len) {
    }

    public static void trace(String message) {
    }

    public static void v(String tag, String message) {
    }
}
