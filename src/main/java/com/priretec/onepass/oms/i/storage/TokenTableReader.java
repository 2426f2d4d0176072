/*
 * Reads single columns from the current row of an Android Cursor over a token configuration table
 * by looking up each column index by name and returning that value, and supplies fixed database
 * name, table name and version values. Every read method needs a cursor already moved onto a row
 * whose query selected the named column.
 */
package com.priretec.onepass.oms.i.storage;

import android.database.Cursor;

import com.priretec.onepass.oms.asm.install.AsmSetup;

public class TokenTableReader {
    public static final String CONFIG_TABLE = "configtble";
    public static final String TOKEN_VALUE_COLUMN = "tokenvalue";
    public static final String USER_VERIFY_COLUMN = "userverify";
    public static final String TOKEN_CREATION_TIME_COLUMN = "tokencreationtime";
    public static final String AAID_COLUMN = "aaid";
    public static final String PASSCODE_COLUMN = "passcode";
    public static final String TOKEN_LIFETIME_COLUMN = "tokenlifetime";

    public static int readTokenLifetime(Cursor cursor) {
        // getColumnIndex returns -1 when the column is absent from the query, and that index is
        // passed straight to getInt.
        int lifetime = cursor.getInt(cursor.getColumnIndex(TOKEN_LIFETIME_COLUMN));
        return lifetime;
    }

    public static long readTokenCreationTime(Cursor cursor) {
        long creationTime = cursor.getLong(cursor.getColumnIndex(TOKEN_CREATION_TIME_COLUMN));
        return creationTime;
    }

    /**
     * Always 0, while getDbVersion returns 1.
     */
    public static int getInitialVersion() {
        return 0;
    }

    public static int readUserVerify(Cursor cursor) {
        int userVerify = cursor.getInt(cursor.getColumnIndex(USER_VERIFY_COLUMN));
        return userVerify;
    }

    public static byte[] readAaid(Cursor cursor) {
        byte[] aaid = cursor.getBlob(cursor.getColumnIndex(AAID_COLUMN));
        return aaid;
    }

    public static byte[] readPasscode(Cursor cursor) {
        byte[] passcode = cursor.getBlob(cursor.getColumnIndex(PASSCODE_COLUMN));
        return passcode;
    }

    public static byte[] readTokenValue(Cursor cursor) {
        byte[] tokenValue = cursor.getBlob(cursor.getColumnIndex(TOKEN_VALUE_COLUMN));
        return tokenValue;
    }

    /**
     * Returns decoded text from AsmSetup.decodeString rather than the CONFIG_TABLE constant above.
     */
    public static String getTableName() {
        return AsmSetup.decodeString("");
    }

    public static String getDatabaseName() {
        return AuthenticatorColumns.xorDecode("");
    }

    public static int getDbVersion() {
        return 1;
    }
}
