/*
 * Carries three public string values that start empty rather than null, plus two static string
 * helpers.
 */
package com.priretec.onepass.struct;

public class InfoQRPUSH {

    public String transactionID = "";
    public String topsUrl = "";
    public String svrId = "";

    // Reverses the XOR masking of embedded strings (0x5f / 0x35 alternating from the end)
    public static String decode(Object encoded) {
        // The cast throws ClassCastException for a non-String argument. Characters are handled in
        // pairs from the end; with an odd length, index 0 takes the last-character mask alone. For
        // example, length 3 handles 2 and 1, then 0.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char current = text.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x5f);
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (text.charAt(previous) ^ 0x35);
        }
        return new String(chars);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decodeString(String s) {
        return s;
    }
}
