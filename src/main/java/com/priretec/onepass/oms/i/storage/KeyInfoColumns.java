/*
 * Names the key-info table's columns and reads them from a Cursor's current row: aaid, keyid and
 * khaccesstoken as blobs, and signcounter as an int. getCreateSql and getDropSql take their
 * strings from the xorDecode helpers of AudioParams and AuthenticatorColumns. The class defines a
 * third xorDecode variant with keys 32 and 6, plus three helpers that return their argument
 * unchanged.
 */
package com.priretec.onepass.oms.i.storage;

import android.database.Cursor;

public class KeyInfoColumns {
    public static final String COLUMN_AAID = "aaid";
    public static final String COLUMN_KEY_ID = "keyid";
    public static final String COLUMN_KHA_ACCESS_TOKEN = "khaccesstoken";
    public static final String COLUMN_SIGN_COUNTER = "signcounter";
    public static final String TABLE_NAME = "keyinfotbl";

    public static String getCreateSql() {
        return AudioParams.xorDecode("");
    }

    public static String getDropSql() {
        return AuthenticatorColumns.xorDecode("");
    }

    public static byte[] readAaid(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_AAID));
    }

    public static byte[] readKeyId(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_KEY_ID));
    }

    public static byte[] readKhaAccessToken(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_KHA_ACCESS_TOKEN));
    }

    public static int readSignCounter(Cursor cursor) {
        // The counter comes back as a Java int, so a stored value beyond its range is not returned
        // intact.
        return cursor.getInt(cursor.getColumnIndex(COLUMN_SIGN_COUNTER));
    }

    // Unmasks a string by XOR-ing its characters, from the end, with two alternating keys.
    public static String xorDecode(Object encoded) {
        // Same backward pair walk as the other variants, with keys 32 and 6. For length 3, indexes
        // 2 and 0 are XORed with 32 and index 1 with 6.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char charAt = text.charAt(i);
            int prev = i - 1;
            chars[i] = (char) (charAt ^ 32);
            if (prev < 0) {
                return new String(chars);
            }
            i = prev - 1;
            chars[prev] = (char) (text.charAt(prev) ^ 6);
        }
        return new String(chars);
    }

    /**
     * This and the two helpers below return their argument unchanged, null included.
     */
    public static String decodeString(String s) {
        return s;
    }

    public static String unmaskText(String s) {
        return s;
    }

    public static String xorDecodeString(String s) {
        return s;
    }
}
