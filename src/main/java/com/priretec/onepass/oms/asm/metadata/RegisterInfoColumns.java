/*
 * Maps the registration info table's column names to typed reads from a cursor, with one static
 * getter per column. Callers get the key handle, AAID, key id, app id, caller id, persona id and
 * timestamp without repeating column lookups. Four further getters return strings from
 * TlvParser.unscramble or AsmSetup.decodeString. The cursor must already be positioned on a row
 * before any getter is called.
 */
package com.priretec.onepass.oms.asm.metadata;

import android.database.Cursor;

import com.priretec.onepass.fido.tlv.TlvParser;
import com.priretec.onepass.oms.asm.install.AsmSetup;

public class RegisterInfoColumns
{
    public final static String REGISTER_INFO_TABLE = "registerinfotbl";
    public final static String KEY_HANDLE_COLUMN = "keyhandle";
    public final static String AAID_COLUMN = "aaid";
    public final static String KEY_ID_COLUMN = "keyid";
    public final static String APP_ID_COLUMN = "appid";
    public final static String CALLER_ID_COLUMN = "callerid";
    public final static String PERSONA_ID_COLUMN = "personaid";
    public final static String CURRENT_TIMESTAMP_COLUMN = "currenttimestamp";

    /**
     * Each getter looks its column up by name on every call; getColumnIndex yields -1 when the
     * query did not select that column, and the read then fails.
     */
    public static String getKeyHandle(Cursor cursor)
    {
        return cursor.getString(cursor.getColumnIndex(RegisterInfoColumns.KEY_HANDLE_COLUMN));
    }

    public static String getAaid(Cursor cursor)
    {
        return cursor.getString(cursor.getColumnIndex(RegisterInfoColumns.AAID_COLUMN));
    }

    public static long getTimestamp(Cursor cursor)
    {
        // The timestamp is the only value read as a long; every other column here is read as a
        // string.
        return cursor.getLong(cursor.getColumnIndex(RegisterInfoColumns.CURRENT_TIMESTAMP_COLUMN));
    }

    public static String getKeyId(Cursor cursor)
    {
        return cursor.getString(cursor.getColumnIndex(RegisterInfoColumns.KEY_ID_COLUMN));
    }

    public static String getAppId(Cursor cursor)
    {
        return cursor.getString(cursor.getColumnIndex(RegisterInfoColumns.APP_ID_COLUMN));
    }

    public static String getCallerId(Cursor cursor)
    {
        return cursor.getString(cursor.getColumnIndex(RegisterInfoColumns.CALLER_ID_COLUMN));
    }

    public static String getPersonaId(Cursor cursor)
    {
        return cursor.getString(cursor.getColumnIndex(RegisterInfoColumns.PERSONA_ID_COLUMN));
    }

    public static String getPrimaryTag()
    {
        return TlvParser.unscramble("");
    }

    public static String getSetupTag()
    {
        // Uses AsmSetup's decoder rather than TlvParser's, as getSecondaryTag does.
        return AsmSetup.decodeString("");
    }

    public static String getSecondaryTag()
    {
        return AsmSetup.decodeString("");
    }

    public static String getTertiaryTag()
    {
        return TlvParser.unscramble("");
    }
}
