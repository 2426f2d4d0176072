package com.quarira.transkey;

/**
 * The keypads' key tables: the encoded key word of each key, by keypad type (4 numbers, 5 lower
 * case, 6 upper case, 7 and 8 symbols, 9 special characters) and key index. The tables are hidden in
 * this source (as in the keypad layouts' own copies), so they are empty here.
 */
public class TransKeyActivity {
    static final int[] keyCodesType4 = {};
    static final int[] keyCodesType5 = {};
    static final int[] keyCodesType6 = {};
    static final int[] keyCodesType7 = {};
    static final int[] keyCodesType8 = {};
    static final int[] keyCodesType9 = {};

    static int[] keyCodes(int keypadType) {
        switch (keypadType) {
            case 4: return keyCodesType4;
            case 5: return keyCodesType5;
            case 6: return keyCodesType6;
            case 7: return keyCodesType7;
            case 8: return keyCodesType8;
            case 9: return keyCodesType9;
            default: return new int[0];
        }
    }
}
