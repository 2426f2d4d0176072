/*
 * Names the three columns of the certificate table and reads them from a Cursor's current row:
 * aaid and cert as raw blobs, and seq as an int. getCreateSql and getDropSql return the strings
 * from PinDBData.decodeString and ResultBundle.unmaskText.
 */
package com.priretec.onepass.oms.i.storage;

import android.database.Cursor;

import com.priretec.onepass.fido.common.ResultBundle;
import com.priretec.onepass.oms.asm.api.dialog.ui.pin.PinDBData;

public class CertTableColumns {
    public static final String COLUMN_AAID = "aaid";
    public static final String COLUMN_CERT = "cert";
    public static final String COLUMN_SEQ = "seq";
    public static final String TABLE_NAME = "certtble";

    public static String getCreateSql() {
        return PinDBData.decodeString("");
    }

    public static byte[] readAaid(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_AAID));
    }

    public static byte[] readCert(Cursor cursor) {
        // Returns the whole blob as given by the cursor, with no length check; callers must parse
        // it themselves.
        return cursor.getBlob(cursor.getColumnIndex(COLUMN_CERT));
    }

    public static int readSeq(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COLUMN_SEQ));
    }

    public static String getDropSql() {
        return ResultBundle.unmaskText((Object) "");
    }
}
