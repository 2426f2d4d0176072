package com.quarira.transkey;

/**
 * Decoder of the keypad's hidden strings. The encoded strings are blank in this source and the
 * decoding is not part of it: each string is handed back as it is given.
 */
public class va {
    public static String IIIIiiIIII(Object s) { return (String) s; }
}
