package com.priretec.onepass.oms.i.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 인증자 저장소와 ASM 저장소의 바탕: 트랜잭션, 행 넣기와 지우기.
 * 저장소를 쓸 수 없으면 각 메서드는 false 를 돌려준다.
 */
public abstract class StoreDbHelper extends SQLiteOpenHelper {

    protected StoreDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /** 저장소를 열 수 없으면 null */
    protected SQLiteDatabase db() {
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

    public boolean delete(String table, String column, String value) {
        SQLiteDatabase db = db();
        try {
            return db != null && db.delete(table, column + " = ?", new String[]{value}) >= 0;
        } catch (SQLException e) {
            return false;
        }
    }
}
