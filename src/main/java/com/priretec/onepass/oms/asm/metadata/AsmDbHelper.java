package com.priretec.onepass.oms.asm.metadata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.priretec.onepass.oms.i.storage.StoreDbHelper;

/**
 * ASM 저장소 (설정, 인증자 정보, 등록 정보, 토큰 테이블). 테이블은 각 Columns 클래스의 SQL 로 만든다.
 * 저장소를 쓸 수 없으면 각 메서드는 false/0/null 을 돌려준다.
 */
public class AsmDbHelper extends StoreDbHelper {
    private static final String DB_NAME = "onepass_asm.db";
    public static final String AUTHENTICATOR_INFO_TABLE = "authenticatorinfotbl";
    private static AsmDbHelper instance;

    private AsmDbHelper(Context context) {
        super(context, DB_NAME, 1);
    }

    public static synchronized AsmDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AsmDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ConfigColumns.getPrimaryTag());
        db.execSQL(RegisterInfoColumns.getPrimaryTag());
        db.execSQL(TokenInfoColumns.getTokenTag());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(ConfigColumns.getSecondaryTag());
        db.execSQL(RegisterInfoColumns.getSecondaryTag());
        db.execSQL(TokenInfoColumns.getTableTag());
        onCreate(db);
    }

    /** 다음 인증자 번호: 설정 테이블의 authindex 를 하나 올려 돌려준다. */
    public short getAuthIndex() {
        SQLiteDatabase db = db();
        if (db == null) {
            return 0;
        }
        try (Cursor cursor = db.query(ConfigColumns.CONFIG_TABLE, null, null, null, null, null, null)) {
            short index = cursor.moveToFirst() ? ConfigColumns.getAuthIndex(cursor) : 0;
            ContentValues values = new ContentValues();
            values.put(ConfigColumns.AUTH_INDEX_COLUMN, index + 1);
            if (cursor.getCount() == 0) {
                db.insert(ConfigColumns.CONFIG_TABLE, null, values);
            } else {
                db.update(ConfigColumns.CONFIG_TABLE, values, null, null);
            }
            return index;
        } catch (SQLException e) {
            return 0;
        }
    }

    private static AuthenticatorMetadata read(Cursor c) {
        AuthenticatorMetadata m = new AuthenticatorMetadata();
        m.setAuthenticatorIndex(MetadataCursorReader.getAuthenticatorIndex(c));
        m.setAaid(MetadataCursorReader.getAaid(c));
        m.setTitle(MetadataCursorReader.getTitle(c));
        m.setDescription(MetadataCursorReader.getDescription(c));
        m.setUserVerification(MetadataCursorReader.getUserVerification(c));
        m.setAssertionScheme(MetadataCursorReader.getAssertionScheme(c));
        m.setAttachmentHint(MetadataCursorReader.getAttachmentHint(c));
        return m;
    }

    /** 설치된 인증자들 (인증자 정보 테이블) */
    public java.util.List<AuthenticatorMetadata> getAuthenticators() {
        java.util.List<AuthenticatorMetadata> list = new java.util.ArrayList<>();
        SQLiteDatabase db = db();
        if (db == null) {
            return list;
        }
        try (Cursor c = db.query(AUTHENTICATOR_INFO_TABLE, null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        } catch (SQLException e) {
            list.clear();
        }
        return list;
    }

    /** 인증자 번호의 인증자, 없으면 null */
    public AuthenticatorMetadata getAuthenticator(short authIndex) {
        for (AuthenticatorMetadata m : getAuthenticators()) {
            if (m.getAuthenticatorIndex() == authIndex) {
                return m;
            }
        }
        return null;
    }
}
