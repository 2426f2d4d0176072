package com.priretec.onepass.oms.i.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.priretec.onepass.common.crypto.ks.KSHex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 인증자 저장소 (인증자, 키, 인증서, 팔레트, 이미지 머리 테이블). 테이블은 각 Columns 클래스의 SQL 로 만든다.
 * 저장소를 쓸 수 없으면 각 메서드는 false/null 을 돌려준다.
 */
public class AuthDbHelper extends StoreDbHelper {
    private static AuthDbHelper instance;

    private AuthDbHelper(Context context) {
        super(context, TokenTableReader.getDatabaseName(), TokenTableReader.getDbVersion());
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
        db.execSQL(TokenTableReader.getTableName());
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

    private Cursor query(String table, String orderBy) {
        SQLiteDatabase db = db();
        if (db == null) {
            return null;
        }
        try {
            return db.query(table, null, null, null, null, null, orderBy);
        } catch (SQLException e) {
            return null;
        }
    }

    private static boolean is(Cursor c, String column, byte[] value) {
        return Arrays.equals(c.getBlob(c.getColumnIndex(column)), value);
    }

    /** 인증자 번호로 찾은 인증자 (aaid, 버전, 서명/공개키 알고리즘, 증명 키, 등록 횟수, 증명 방식, wrap key) */
    public ProtocolMessage findMessage(byte authIndex) {
        try (Cursor c = query(AuthenticatorColumns.TABLE_NAME, null)) {
            while (c != null && c.moveToNext()) {
                if (AuthenticatorColumns.readAuthIndex(c) != authIndex) {
                    continue;
                }
                ProtocolMessage m = new ProtocolMessage();
                m.setMode(authIndex);
                m.setSignature(c.getBlob(c.getColumnIndex(AuthenticatorColumns.COLUMN_AAID)));
                m.setIndex(AuthenticatorColumns.readAuthVersion(c));
                m.setVersion(AuthenticatorColumns.readAuthAlg(c));
                m.setKind(c.getShort(c.getColumnIndex(AuthenticatorColumns.COLUMN_PUBLIC_KEY_ALG)));
                m.setChallenge(c.getBlob(c.getColumnIndex(AuthenticatorColumns.COLUMN_ATTEST_PRIVKEY)));
                m.setCounter(c.getInt(c.getColumnIndex(AuthenticatorColumns.COLUMN_REG_COUNTER)));
                m.setEnabled(c.getInt(c.getColumnIndex(AuthenticatorColumns.COLUMN_ATTEST_FULL)) != 0);
                m.setVerified(c.getInt(c.getColumnIndex(AuthenticatorColumns.COLUMN_ATTEST_SURROGATE)) != 0);
                m.setPayload(AuthenticatorColumns.readWrapKey(c));
                m.setNonce(AuthenticatorColumns.readWrapKey(c));
                m.setTimeout(AuthenticatorColumns.readUserVerification(c));
                return m;
            }
        } catch (SQLException e) {
            return null;
        }
        return null;
    }

    /** 인증자(aaid)의 사용자 확인 토큰 (설정 테이블) */
    public AuthEnvelope findEnvelope(byte[] aaid) {
        try (Cursor c = query(TokenTableReader.CONFIG_TABLE, null)) {
            while (c != null && c.moveToNext()) {
                if (!Arrays.equals(TokenTableReader.readAaid(c), aaid)) {
                    continue;
                }
                AuthEnvelope e = new AuthEnvelope();
                e.setBody(TokenTableReader.readTokenValue(c));
                e.setIv(TokenTableReader.readPasscode(c));
                e.setType(TokenTableReader.readUserVerify(c));
                e.setSize(TokenTableReader.readTokenLifetime(c));
                e.setTimestamp(TokenTableReader.readTokenCreationTime(c));
                e.setTag(aaid);
                return e;
            }
        } catch (SQLException e) {
            return null;
        }
        return null;
    }

    /** 인증자(aaid)의 키(keyId) 정보 */
    public CryptoBundle lookupBundle(byte[] aaid, byte[] keyId) {
        try (Cursor c = query(KeyInfoColumns.TABLE_NAME, null)) {
            while (c != null && c.moveToNext()) {
                if (is(c, KeyInfoColumns.COLUMN_AAID, aaid) && is(c, KeyInfoColumns.COLUMN_KEY_ID, keyId)) {
                    CryptoBundle b = new CryptoBundle();
                    b.setFirstPart(aaid);
                    b.setThirdPart(keyId);
                    b.setSecondPart(KeyInfoColumns.readKhaAccessToken(c));
                    b.setCount(KeyInfoColumns.readSignCounter(c));
                    return b;
                }
            }
        } catch (SQLException e) {
            return null;
        }
        return null;
    }

    private static ContentValues bundleValues(CryptoBundle bundle) {
        ContentValues values = new ContentValues();
        values.put(KeyInfoColumns.COLUMN_AAID, bundle.getFirstPart());
        values.put(KeyInfoColumns.COLUMN_KEY_ID, bundle.getThirdPart());
        values.put(KeyInfoColumns.COLUMN_KHA_ACCESS_TOKEN, bundle.getSecondPart());
        values.put(KeyInfoColumns.COLUMN_SIGN_COUNTER, bundle.getCount());
        return values;
    }

    /** 새 키를 적는다. */
    public boolean verify(CryptoBundle bundle) {
        return insert(KeyInfoColumns.TABLE_NAME, bundleValues(bundle));
    }

    /** 키의 서명 횟수를 고친다. */
    public boolean updateBundle(CryptoBundle bundle) {
        SQLiteDatabase db = db();
        try {
            return db != null && db.update(KeyInfoColumns.TABLE_NAME, bundleValues(bundle),
                    "hex(" + KeyInfoColumns.COLUMN_AAID + ") = ? AND hex(" + KeyInfoColumns.COLUMN_KEY_ID + ") = ?",
                    new String[]{KSHex.encodeUpper(bundle.getFirstPart()), KSHex.encodeUpper(bundle.getThirdPart())}) > 0;
        } catch (SQLException e) {
            return false;
        }
    }

    /** 인증자의 등록 횟수를 counter 로 올린다. */
    public boolean isValid(byte[] aaid, int counter) {
        SQLiteDatabase db = db();
        ContentValues values = new ContentValues();
        values.put(AuthenticatorColumns.COLUMN_REG_COUNTER, counter);
        try {
            return db != null && db.update(AuthenticatorColumns.TABLE_NAME, values,
                    AuthenticatorColumns.COLUMN_AAID + " = ?", new String[]{new String(aaid)}) > 0;
        } catch (SQLException e) {
            return false;
        }
    }

    /** 인증자(aaid)의 증명 인증서들, 순서대로 */
    public byte[][] getKeyParts(byte[] aaid) {
        List<byte[]> certs = new ArrayList<>();
        try (Cursor c = query(CertTableColumns.TABLE_NAME, CertTableColumns.COLUMN_SEQ)) {
            while (c != null && c.moveToNext()) {
                if (Arrays.equals(CertTableColumns.readAaid(c), aaid)) {
                    certs.add(CertTableColumns.readCert(c));
                }
            }
        } catch (SQLException e) {
            return null;
        }
        return certs.toArray(new byte[0][]);
    }
}
