/*
 * Names the aaid and seq columns of the palette table, and reads them plus three short-valued
 * columns from a Cursor's current row. getCreateSql and getDropSql return the strings from
 * ShortPair.unscramble and AuthenticatorRegistrar.decodeString.
 */
package com.priretec.onepass.oms.i.storage;

import android.database.Cursor;

import com.priretec.onepass.fido.common.ShortPair;
import com.priretec.onepass.oms.asm.install.AuthenticatorRegistrar;

public class PaletteTableColumns {
    public static final String COLUMN_AAID = "aaid";
    public static final String COLUMN_SEQ = "seq";
    public static final String EXTRA_FIELD_FIRST = "";
    public static final String EXTRA_FIELD_SECOND = "";
    public static final String EXTRA_FIELD_THIRD = "";
    public static final String TABLE_NAME = "pallettetbl";

    public static String getCreateSql() {
        return ShortPair.unscramble((Object) "");
    }

    public static byte[] readAaid(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_AAID));
    }

    public static int readSeq(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COLUMN_SEQ));
    }

    public static String getDropSql() {
        return AuthenticatorRegistrar.decodeString("");
    }

    public static short readShortColumnA(Cursor cursor) {
        // Looks the column up by the given name and reads it at the current row with getShort.
        // readShortColumnB and readShortColumnC follow the same pattern.
        return cursor.getShort(cursor.getColumnIndex(""));
    }

    public static short readShortColumnB(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(""));
    }

    public static short readShortColumnC(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(""));
    }
}
