/*
 * Names the columns of the authenticator table and reads each of them from the current row of an
 * Android Cursor. Each reader looks up the column index by name, then fetches the value with the
 * getter that fits its stored kind: getShort, getInt, getBlob, or the first byte of a blob for
 * single-byte values. getCreateSql and getDropSql return the strings from ASMResponse.unscramble
 * and SignedPayload.decodeString. The class also carries its own xorDecode variant and a
 * pass-through decodeString.
 */
package com.priretec.onepass.oms.i.storage;

import android.database.Cursor;

import com.priretec.onepass.oms.asm.command.ASMResponse;

public class AuthenticatorColumns {
    /**
     * Readers find columns by these names, so each value must match the column name in the
     * cursor's result set. Cursor.getColumnIndex returns -1 for a name that is absent.
     */
    public static final String COLUMN_AAID = "aaid";
    public static final String COLUMN_ATTEST_FULL = "attestfull";
    public static final String COLUMN_ATTEST_PRIVKEY = "attestprivkey";
    public static final String COLUMN_ATTEST_SURROGATE = "attestsurrogate";
    public static final String COLUMN_AUTH_ALG = "authenticationalg";
    public static final String COLUMN_AUTH_INDEX = "authenticatorindex";
    public static final String COLUMN_AUTH_TYPE = "authenticatortype";
    public static final String COLUMN_AUTH_VERSION = "authenticatorversion";
    public static final String COLUMN_CONTENT_TYPE = "contenttype";
    public static final String COLUMN_KEY_PROTECTION = "keyprotection";
    public static final String COLUMN_MATCHER_PROTECTION = "matcherprotection";
    public static final String COLUMN_MAX_KEY_HANDLES = "maxkeyhandles";
    public static final String COLUMN_PUBLIC_KEY_ALG = "publickeyalg";
    public static final String COLUMN_REG_COUNTER = "regcounter";
    public static final String COLUMN_TC_DISPLAY = "tcdisplay";
    public static final String COLUMN_USER_VERIFICATION = "userverification";
    public static final String COLUMN_WRAP_KEY = "wrapkey";
    public static final String TABLE_NAME = "authenticatortbl";

    public static String getCreateSql() {
        return ASMResponse.unscramble((Object) "");
    }

    public static short readAuthAlg(Cursor cursor) {
        // The cursor must already be moved to a row; these readers never move it themselves.
        return cursor.getShort(cursor.getColumnIndex(COLUMN_AUTH_ALG));
    }

    public static byte readAuthIndex(Cursor cursor) {
        // Single-byte values are stored as blobs and only element 0 is used. A blob of {3, 9}
        // yields 3, an empty blob throws ArrayIndexOutOfBoundsException, and a null blob throws
        // NullPointerException.
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_AUTH_INDEX))[0];
    }

    public static short readAuthType(Cursor cursor) {
        // This literal matches COLUMN_AUTH_TYPE but does not use the constant, so changing the
        // constant alone leaves this lookup as it is. The readers for version, content type, key
        // and matcher protection, user verification, tcdisplay and attestfull are written the same
        // way.
        return cursor.getShort(cursor.getColumnIndex("authenticatortype"));
    }

    public static short readAuthVersion(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex("authenticatorversion"));
    }

    public static byte[] readContentType(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex("contenttype"));
    }

    public static short readKeyProtection(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex("keyprotection"));
    }

    public static short readMatcherProtection(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex("matcherprotection"));
    }

    public static int readUserVerification(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("userverification"));
    }

    public static byte[] readWrapKey(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_WRAP_KEY));
    }

    public static String getDropSql() {
        return SignedPayload.decodeString("");
    }

    public static byte readMaxKeyHandles(Cursor cursor) {
        // Same first-byte rule as readAuthIndex. The value is a signed byte, so a stored 0x80
        // comes back as -128.
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_MAX_KEY_HANDLES))[0];
    }

    public static short readPublicKeyAlg(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(COLUMN_PUBLIC_KEY_ALG));
    }

    public static short readTcDisplay(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex("tcdisplay"));
    }

    public static byte[] readAaid(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_AAID));
    }

    public static int readAttestFull(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("attestfull"));
    }

    public static byte[] readAttestPrivKey(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_ATTEST_PRIVKEY));
    }

    public static int readAttestSurrogate(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COLUMN_ATTEST_SURROGATE));
    }

    public static int readRegCounter(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COLUMN_REG_COUNTER));
    }

    // Unmasks a string by XOR-ing its characters, from the end, with two alternating keys.
    public static String xorDecode(Object encoded) {
        // Same backward pair walk as the AudioParams helper but with keys 65 and 'Z' (90). For
        // length 2, index 1 is XORed with 65 and index 0 with 90.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char charAt = text.charAt(i);
            int prev = i - 1;
            chars[i] = (char) (charAt ^ 65);
            if (prev < 0) {
                return new String(chars);
            }
            i = prev - 1;
            chars[prev] = (char) (text.charAt(prev) ^ 'Z');
        }
        return new String(chars);
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String decodeString(String s) {
        return s;
    }
}
