/*
 * Names the columns of an image-header table (width, height, bit depth, colour type, compression,
 * filter and interlace, keyed by aaid and seq) and reads them from the current row of a Cursor.
 * Width, height and seq are read as ints. The five one-byte settings are stored as blobs, and each
 * of their readers returns only the first byte. getCreateSql and getDropSql return the strings
 * from OpenSettingsResponse.unscramble and RegistrationInfo.decodeString.
 */
package com.priretec.onepass.oms.i.storage;

import android.database.Cursor;

import com.priretec.onepass.oms.asm.metadata.RegistrationInfo;
import com.priretec.onepass.oms.command.OpenSettingsResponse;

public class ImageHeaderColumns {
    public static final String COLUMN_AAID = "aaid";
    public static final String COLUMN_BIT_DEPTH = "bitdepth";
    public static final String COLUMN_COLOR_TYPE = "colortype";
    public static final String COLUMN_COMPRESSION = "compression";
    public static final String COLUMN_FILTER = "filter";
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_INTERLACE = "interlace";
    public static final String COLUMN_SEQ = "seq";
    public static final String COLUMN_WIDTH = "width";
    public static final String EXTRA_FIELD = "";

    public static String getCreateSql() {
        return OpenSettingsResponse.unscramble("");
    }

    public static byte[] readAaid(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_AAID));
    }

    public static byte readBitDepth(Cursor cursor) {
        // Only element 0 is used: a blob of {8} yields 8. An empty blob throws
        // ArrayIndexOutOfBoundsException, and values above 127 come back negative. Colour type,
        // compression, interlace and filter follow the same rule.
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_BIT_DEPTH))[0];
    }

    public static byte readColorType(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_COLOR_TYPE))[0];
    }

    public static byte readCompression(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_COMPRESSION))[0];
    }

    public static int readHeight(Cursor cursor) {
        // Width and height are read with getInt, unlike the byte-sized settings, so they are not
        // limited to one byte.
        return cursor.getInt(cursor.getColumnIndex(COLUMN_HEIGHT));
    }

    public static byte readInterlace(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_INTERLACE))[0];
    }

    public static int readSeq(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COLUMN_SEQ));
    }

    public static int readWidth(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COLUMN_WIDTH));
    }

    public static String getDropSql() {
        return RegistrationInfo.decodeString((Object) "");
    }

    public static byte readFilter(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_FILTER))[0];
    }
}
