/*
 * Names the token info table and its columns, and reads the UV token and ASM token blobs and the
 * AAID from a cursor. generateRandomId fills 32 bytes through CryptoUtil, turns them into hex with
 * ByteArrays, and places the hex between the strings from getTableTag and getTokenTag.
 */
package com.priretec.onepass.oms.asm.metadata;

import android.database.Cursor;

import com.priretec.onepass.fido.crypto.CryptoUtil;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.bytes.ByteArrays;
import com.priretec.onepass.oms.asm.command.ASMResponse;
import com.priretec.onepass.oms.internal.keys.KeyMaterialStore;

public class TokenInfoColumns
{
    public final static String TOKEN_INFO_TABLE = "tokeninfotbl";
    public final static String UVTOKEN_COLUMN = "uvtoken";
    public final static String ASMTOKEN_COLUMN = "asmtoken";
    public final static String AAID_COLUMN = "aaid";

    public static byte[] getUvToken(Cursor cursor)
    {
        return cursor.getBlob(cursor.getColumnIndex(TokenInfoColumns.UVTOKEN_COLUMN));
    }

    public static byte[] getAsmToken(Cursor cursor)
    {
        return cursor.getBlob(cursor.getColumnIndex(TokenInfoColumns.ASMTOKEN_COLUMN));
    }

    public static String getAaid(Cursor cursor)
    {
        return cursor.getString(cursor.getColumnIndex(TokenInfoColumns.AAID_COLUMN));
    }

    public static String generateRandomId()
    {
        byte[] idBytes = new byte[32];

        try
        {
            CryptoUtil.fillRandom(idBytes);
        }
        catch (FidoException e)
        {
            // A FidoException from the random source makes the method return null instead of an
            // identifier, so callers must check the result for null.
            return null;
        }

        String hexId = ByteArrays.toHexString(idBytes);
        // Calling insert at position 0 on the empty builder works like append, so the table tag
        // comes first, then the hex, then the token tag.
        return new StringBuilder().insert(0, getTableTag())
            .append(hexId)
            .append(getTokenTag())
            .toString();
    }

    public static String getTokenTag()
    {
        return ASMResponse.unscramble((Object) "");
    }

    public static String getTableTag()
    {
        return KeyMaterialStore.getPrefix("");
    }
}
