/*
 * Names the config table and its auth index column and reads that index from a cursor; three tag
 * getters return ShortPair.unscramble results.
 */
package com.priretec.onepass.oms.asm.metadata;

import android.database.Cursor;

import com.priretec.onepass.fido.common.ShortPair;

public class ConfigColumns
{
    public final static String CONFIG_TABLE = "configtbl";
    public final static String AUTH_INDEX_COLUMN = "authindex";

    public static String getPrimaryTag()
    {
        return ShortPair.unscramble((Object) "");
    }

    public static String getSecondaryTag()
    {
        return ShortPair.unscramble((Object) "");
    }

    public static String getTertiaryTag()
    {
        return ShortPair.unscramble((Object) "");
    }

    public static short getAuthIndex(Cursor cursor)
    {
        // getColumnIndex yields -1 when the query did not select authindex, and the read then
        // fails.
        return cursor.getShort(cursor.getColumnIndex(ConfigColumns.AUTH_INDEX_COLUMN));
    }
}
