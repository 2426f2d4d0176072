package com.quarira.transkey;

/** The pop-over keypad's settings. */
public class TransKeyPopOver {
    /** Characters shown as blank keys on the special-character keypad. */
    static String excludedChars = "";
}
