package com.priretec.onepass.oms.internal.keys;

import android.content.ContentValues;
import android.content.Context;

import com.priretec.onepass.fido.common.AuthenticatorMetadata;
import com.priretec.onepass.oms.i.storage.AuthDbHelper;
import com.priretec.onepass.oms.i.storage.AuthenticatorColumns;

/** 인증자와 그 키 자료를 인증자 저장소에 올리고 내린다. */
public class KeyOperations {

    public static boolean registerKey(Context context, AuthenticatorMetadata metadata, byte[] token, byte[][] attestationKeys,
                                      byte[] wrapKey, short maxKeyHandles, byte authType, short userVerification) {
        ContentValues values = new ContentValues();
        values.put(AuthenticatorColumns.COLUMN_AAID, metadata.getAaid());
        values.put(AuthenticatorColumns.COLUMN_ATTEST_PRIVKEY, attestationKeys[0]);
        values.put(AuthenticatorColumns.COLUMN_WRAP_KEY, wrapKey);
        values.put(AuthenticatorColumns.COLUMN_MAX_KEY_HANDLES, maxKeyHandles);
        values.put(AuthenticatorColumns.COLUMN_AUTH_TYPE, authType);
        values.put(AuthenticatorColumns.COLUMN_USER_VERIFICATION, userVerification);
        values.put(AuthenticatorColumns.COLUMN_KEY_PROTECTION, metadata.getKeyProtection());
        values.put(AuthenticatorColumns.COLUMN_MATCHER_PROTECTION, metadata.getMatcherProtection());
        values.put(AuthenticatorColumns.COLUMN_AUTH_ALG, metadata.getAuthenticationAlgorithm());
        values.put(AuthenticatorColumns.COLUMN_CONTENT_TYPE, token);
        values.put(AuthenticatorColumns.COLUMN_REG_COUNTER, 0);
        return AuthDbHelper.getInstance(context).insert(AuthenticatorColumns.TABLE_NAME, values);
    }

    public static boolean unregisterKey(Context context, byte[] aaid) {
        return AuthDbHelper.getInstance(context).delete(AuthenticatorColumns.TABLE_NAME, AuthenticatorColumns.COLUMN_AAID, new String(aaid));
    }

    /** 인증자(aaid)가 저장소에 있는가 */
    public static boolean hasKey(Context context, byte[] aaid) {
        android.database.sqlite.SQLiteDatabase db;
        try {
            db = AuthDbHelper.getInstance(context).getReadableDatabase();
        } catch (android.database.SQLException e) {
            return false;
        }
        try (android.database.Cursor c = db.query(AuthenticatorColumns.TABLE_NAME, null, AuthenticatorColumns.COLUMN_AAID + " = ?",
                new String[]{new String(aaid)}, null, null, null)) {
            return c.getCount() > 0;
        } catch (android.database.SQLException e) {
            return false;
        }
    }
}
