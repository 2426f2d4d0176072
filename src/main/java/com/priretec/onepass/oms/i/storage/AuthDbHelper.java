package com.priretec.onepass.oms.i.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 인증자 저장소 (인증자, 키, 인증서, 팔레트, 이미지 머리 테이블). 테이블은 각 Columns 클래스의 SQL 로 만든다.
 * 저장소를 쓸 수 없으면 각 메서드는 false/null 을 돌려준다.
 */
public class AuthDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "onepass_authenticator.db";
    private static AuthDbHelper instance;

    private AuthDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized AuthDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AuthenticatorColumns.getCreateSql());
        db.execSQL(KeyInfoColumns.getCreateSql());
        db.execSQL(CertTableColumns.getCreateSql());
        db.execSQL(PaletteTableColumns.getCreateSql());
        db.execSQL(ImageHeaderColumns.getCreateSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(AuthenticatorColumns.getDropSql());
        db.execSQL(KeyInfoColumns.getDropSql());
        db.execSQL(CertTableColumns.getDropSql());
        db.execSQL(PaletteTableColumns.getDropSql());
        db.execSQL(ImageHeaderColumns.getDropSql());
        onCreate(db);
    }

    /** 저장소를 열 수 없으면 null */
    SQLiteDatabase db() {
        try {
            return getWritableDatabase();
        } catch (SQLException e) {
            return null;
        }
    }

    public void beginTransaction() {
        SQLiteDatabase db = db();
        if (db != null) db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        SQLiteDatabase db = db();
        if (db != null && db.inTransaction()) db.setTransactionSuccessful();
    }

    public void endTransaction() {
        SQLiteDatabase db = db();
        if (db != null && db.inTransaction()) db.endTransaction();
    }

    public boolean insert(String table, ContentValues values) {
        SQLiteDatabase db = db();
        try {
            return db != null && db.insertOrThrow(table, null, values) != -1;
        } catch (SQLException e) {
            return false;
        }
    }

    /** 인증자(aaid)에 ASM 의 인증자 번호를 적는다. */
    public boolean updateSignCounter(byte[] aaid, byte authIndex) {
        SQLiteDatabase db = db();
        ContentValues values = new ContentValues();
        values.put(AuthenticatorColumns.COLUMN_AUTH_INDEX, new byte[]{authIndex});
        try {
            return db != null && db.update(AuthenticatorColumns.TABLE_NAME, values,
                    AuthenticatorColumns.COLUMN_AAID + " = ?", new String[]{new String(aaid)}) > 0;
        } catch (SQLException e) {
            return false;
        }
    }

    public boolean delete(String table, String column, String value) {
        SQLiteDatabase db = db();
        try {
            return db != null && db.delete(table, column + " = ?", new String[]{value}) >= 0;
        } catch (SQLException e) {
            return false;
        }
    }
}
