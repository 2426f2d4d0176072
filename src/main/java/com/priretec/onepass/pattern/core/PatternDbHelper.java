package com.priretec.onepass.pattern.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 패턴 저장소 (PATTERN_LOCK 테이블). 테이블 이름, 만드는 SQL 은 가려진 문자열이다. */
class PatternDbHelper extends SQLiteOpenHelper {

    PatternDbHelper(Context context) {
        super(context, TextCodec.decode(""), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TextCodec.decode(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(TextCodec.decode(""));
        onCreate(db);
    }
}
