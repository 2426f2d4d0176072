/*
 * Defines four-digit string result codes grouped by leading digit, together with a character
 * decode routine of the same shape as PatternMessages.decode but with different XOR values.
 */
package com.priretec.onepass.pattern.core;

public class PatternSvrResultCode {

    public final static String UNDEFINED_COMMAND = "1100";

    public final static String DOSE_NOT_EXIST_KEY_INFO = "1101";
    public final static String DOSE_NOT_EXIST_SESSION_INFO = "1102";
    public final static String ALREADY_REGISTERED_KEY_INFO = "1103";
    public final static String ALREADY_REGISTERED_SESSION_INFO = "1104";

    public final static String VERIFY_FAIL_AUTH = "3101";
    public final static String VERIFY_FAIL_DECRYPT_KEY = "3102";
    public final static String VERIFY_FAIL_DECRYPT_DATA = "3103";

    public final static String EMPTY_PARAMS = "2100";
    public final static String EMPTY_PARAMS_COMMAND = "2101";
    public final static String EMPTY_PARAMS_ENCRYPT_DATA = "2102";
    public final static String EMPTY_PARAMS_TR_ID = "2103";
    public final static String EMPTY_PARAMS_DEVICE_ID = "2104";
    public final static String EMPTY_PARAMS_KEY_ID = "2105";
    public final static String EMPTY_PARAMS_BIO_DATA = "2106";
    public final static String EMPTY_PARAMS_OS = "2107";
    public final static String EMPTY_PARAMS_OLD_BIO_DATA = "2108";

    public final static String DATABASE_ERROR = "9101";
    public final static String JSON_TYPE_ERROR = "9102";

    public final static String SUCCESS = "0000";
    public final static String FAIL = "9999";

    /**
     * Pairs characters from the end, XORing the last with 22 and the one before it with 42, and
     * repeating. A two-character input gets 42 at index 0 and 22 at index 1. The break covers odd
     * lengths, and null or non-String input throws just as it does in PatternMessages.decode.
     */
    public static String decode(Object obj) {
        String value = (String) obj;

        int length = value.length();
        char[] res = new char[length];

        char q;
        int p = length - 1;
        while (p >= 0) {
            q = (char) (value.charAt(p) ^ 22);
            res[p--] = q;
            if (p < 0) break;

            q = (char) (value.charAt(p) ^ 42);
            res[p--] = q;
        }

        return new String(res);
    }
}
