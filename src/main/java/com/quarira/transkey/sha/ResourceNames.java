package com.quarira.transkey.sha;

/**
 * Decoder of the keypad's hidden strings. The encoded strings are blank in this source and the
 * decoding is not part of it: each string is handed back as it is given.
 */
public class ResourceNames {
    public static String decode(String s) { return s; }
}
