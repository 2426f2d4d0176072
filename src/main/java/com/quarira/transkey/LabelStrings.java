package com.quarira.transkey;

/**
 * Decoder of the keypad's hidden strings. The encoded strings are blank in this source and the
 * decoding is not part of it: each string is handed back as it is given.
 */
public class LabelStrings {
    public static String decode(String s) { return s; }
}
