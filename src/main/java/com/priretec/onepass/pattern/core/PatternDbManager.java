/*
 * Stores and reads pattern records in one SQLite table through an Android SQLiteDatabase obtained
 * from PatternDbHelper, addressing rows either by PATTERN_ID or by a numeric index. Each method
 * that queries or changes the table opens the database when it is not open, does its work, and
 * closes the helper again in a finally block, so no connection outlives a call and the helper and
 * database fields are replaced on every open. Writes run inside a transaction started by
 * beginTransaction, flagged by markTransactionSuccessful only after the statement returns, and
 * finished by endTransaction, so a statement that throws is rolled back. Caught failures are
 * logged and turned into false, null or zero rather than rethrown, and savePattern chooses between
 * insert and update by first reading the row with the same id. A static XOR routine, decodeText,
 * works on strings independently of the database state.
 */
package com.priretec.onepass.pattern.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.data.Pattern2;

import java.util.ArrayList;
import java.util.List;

/**
 * No method is synchronized, and every table operation reads and replaces the same helper and
 * database fields, so one instance holds one open connection at a time, between an openDatabase
 * and the closeConnection in that operation's finally block.
 */
public class PatternDbManager
{
    // region [멤버 변수]
    public final static int MAX_WRONG_COUNT = 3;   // 최대 오류 횟수
    public final static int MAX_RETRY_COUNT = 2;   // 최대 재시도횟수

    /**
     * Passed to the two string decoders in every log call, and used as the comparison value when
     * hash and sr are validated in insertRow and updateRow.
     */
    private final static String EMPTY = "";

    private static final String TAG = "DBManager";

    /**
     * Named by the update, insert, query and delete calls that go through the SQLiteDatabase
     * helper methods; the raw SQL statements are assembled elsewhere in this class from decoded
     * text.
     */
    public static final String TABLE_NAME = "PATTERN_LOCK";

    // 테이블 스키마
    public static final String COLUMN_INDEX = "PATTERN_INDEX";
    /**
     * Key for every lookup, update and delete by id; savePattern inserts only when getPatternById
     * finds no row with the id, and getPatternById reads only the first matching row.
     */
    public static final String COLUMN_ID = "PATTERN_ID";
    public static final String COLUMN_HASH = "PATTERN_HASH";
    public static final String COLUMN_SR = "PATTERN_SR";
    /**
     * Stored as an integer; insertRow and updateRow refuse negative values before touching the
     * database.
     */
    public static final String COLUMN_WRONG = "PATTERN_WRONG";
    public static final String COLUMN_TIME = "PATTERN_TIME";
    /**
     * The three spare columns receive the supply1 to supply3 arguments, which come from the
     * getResolve1 to getResolve3 values of a Pattern2; they are not validated and may be null.
     */
    public static final String COLUMN_RESOLVE1 = "PATTERN_RESOLVE1";
    public static final String COLUMN_RESOLVE2 = "PATTERN_RESOLVE2";
    public static final String COLUMN_RESOLVE3 = "PATTERN_RESOLVE3";

    /**
     * Kept so that openDatabase can construct a fresh PatternDbHelper on every open.
     */
    private Context context;
    /**
     * Recreated by each openDatabase; closeConnection closes the database through this helper
     * rather than through the database handle.
     */
    private PatternDbHelper helper;
    /**
     * Null until the first open; isDatabaseOpen checks both for null and for isOpen, since a
     * closed handle stays in this field after closeConnection.
     */
    private SQLiteDatabase database;


    // endregion
    public PatternDbManager(Context ctx)
    {
        // region [Function Start]
        OnePassLogger.d(TAG, TAG, Pattern2.decodeString(EMPTY));
        // endregion

        // region [초기화]
        this.context = ctx;
        // endregion

        // region [Function End]
        OnePassLogger.d(TAG, TAG, TextCodec.decode(EMPTY));
        // endregion
    }

    /**
     * Begins a transaction only when none is active on this database for the calling thread, so a
     * second call joins the running transaction instead of nesting one. The non-exclusive form
     * lets other connections keep reading while the write is pending.
     */
    public void beginTransaction()
    {
        // region [Function Start]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion

        if(database == null)
        {
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            // Without an opened database there is nothing to begin; the table operations therefore
            // call openDatabase before this method.
            return;
        }

        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + database.inTransaction());
        if(!database.inTransaction())
        {
            // The listener is built around this manager; the transaction stays active until
            // endTransaction is called on the same thread.
            database.beginTransactionWithListenerNonExclusive(
                    new PatternTransactionListener(this));
        }

        // region [Function End]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion
    }

    /**
     * Ends the active transaction; SQLite commits it only if markTransactionSuccessful ran after
     * the begin, otherwise it rolls back. The inTransaction guard lets finally blocks call this
     * even when the begin was skipped, since ending without a transaction would throw
     * IllegalStateException.
     */
    public void endTransaction()
    {
        // region [Function Start]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion

        if(database == null)
        {
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return;
        }

        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + database.inTransaction());
        if(database.inTransaction())
        {
            database.endTransaction();
        }

        // region [Function End]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion
    }

    /**
     * Flags the active transaction for commit; it has to come after the last statement and before
     * endTransaction. With no transaction active it does nothing, so the statement's result is
     * then not wrapped at all.
     */
    public void markTransactionSuccessful()
    {
        // region [Function Start]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion

        if(database == null)
        {
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return;
        }

        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + database.inTransaction());
        if(database.inTransaction())
        {
            database.setTransactionSuccessful();
        }

        // region [Function End]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion
    }

    // region [Table Manipulation]
    // 테이블의 내용 갱신
    private boolean updateRow(String id, String hash, String sr, int wrongCount, String patternTime, String supply1, String supply2, String supply3)
    {
        // region [Function Start]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion

        // id 유효성검사
        if(id == null || id.isEmpty()) // id의 길이 및 NULL여부 응답
        {
            // A null or empty id is rejected before any database work, so nothing is opened on
            // this path; the hash, sr and wrongCount checks below return the same way.
            OnePassLogger.w(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return false;
        }

        // pattern hash 값 유효성 검사
        if(hash == null || hash.equals(EMPTY))
        {
            OnePassLogger.w(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return false;
        }

        // sr must be non-null and non-empty like hash; patternTime and the three supply values
        // pass through unchecked and may be null.
        if(sr == null || sr.equals(EMPTY))
        {
            OnePassLogger.w(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return false;
        }

        // Zero is accepted and only negative counts are refused: -1 returns false here, while 0
        // and MAX_WRONG_COUNT pass on to the write.
        if(wrongCount < 0)
        {
            // 오류횟수가 음수임
            OnePassLogger.w(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + wrongCount);
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return false;
        }

        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + id);
        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + hash);
        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + sr);
        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + wrongCount);
        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + patternTime);
        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + supply1);
        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + supply2);
        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + supply3);

        // region [Variable Definition]
        try
        {
            // Opens only when needed; the finally block closes the connection again whatever
            // happens below, so every successful open is paired with a close.
            if(!this.isDatabaseOpen())
                this.openDatabase();
            // Must follow the open: with a null database, beginTransaction only logs and returns,
            // and the update below then throws into the catch.
            this.beginTransaction();

            // The values cover every column except COLUMN_ID, which appears only in the WHERE
            // clause, so this path never changes a row's id.
            ContentValues cv = new ContentValues();

            cv.put(COLUMN_INDEX, -1); // 기록 인덱스
            cv.put(COLUMN_HASH, hash); // 해쉬값 기록
            cv.put(COLUMN_SR, sr); // 사용자 SR 기록
            cv.put(COLUMN_WRONG, wrongCount); // 오류 기록
            cv.put(COLUMN_TIME, patternTime); // 등록된 시간 기록
            cv.put(COLUMN_RESOLVE1, supply1); // 예비 1번 슬롯기록
            cv.put(COLUMN_RESOLVE2, supply2); // 예비 2번 슬롯기록
            cv.put(COLUMN_RESOLVE3, supply3); // 예비 3번 슬롯기록

            // 열 업데이트
            database.update(TABLE_NAME, cv, COLUMN_ID + " = ?", new String[]{ id });

            // Reached only if update returned without throwing; update reports how many rows
            // matched, and that count is not checked, so an id with no row still ends in true.
            markTransactionSuccessful();
        }
        catch(Exception e)
        {
            // An exception skips markTransactionSuccessful, so the endTransaction in the finally
            // block rolls the update back before the false result reaches the caller.
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), "failed to Insert Data");
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return false;
        }
        finally
        {
            // The transaction is finished on the still-open database first; only then does
            // closeConnection close the helper.
            this.endTransaction();
            this.closeConnection();
        }

        // endregion


        // region [Function End]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion
        return true;
    }

    // 열의 삽입
    private boolean insertRow(String id, String hash, String sr, int wrongCount, String patternTime, String supply1, String supply2, String supply3)
    {
        // region [Function Start]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        // endregion

        // id 유효성검사
        if(id == null || id.isEmpty())
        {
            // Same validation as updateRow: id, hash and sr must be non-empty and wrongCount must
            // not be negative, all checked before the database is touched.
            OnePassLogger.w(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            return false;
        }

        // pattern hash 값 유효성 검사
        if(hash == null || hash.equals(EMPTY))
        {
            OnePassLogger.w(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            return false;
        }

        if(sr == null || sr.equals(EMPTY))
        {
            // SR값이 비어있거나 존재하지 않음
            OnePassLogger.w(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            return false;
        }

        if(wrongCount < 0)
        {
            // 오류횟수가 음수임
            OnePassLogger.w(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + wrongCount);
            OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            return false;
        }

        OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + id);
        OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + hash);
        OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + sr);
        OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + wrongCount);
        OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + patternTime);
        OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + supply1);
        OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + supply2);
        OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + supply3);

        // region [Variable Definition]
        try
        {
            // Same open-then-begin order as updateRow, with the matching end and close in the
            // finally block below.
            if(!this.isDatabaseOpen())
                this.openDatabase();
            this.beginTransaction();

            ContentValues cv = new ContentValues();
            cv.put(COLUMN_INDEX, -1); // 기록 인덱스
            // Unlike updateRow, the id is written into the row here, because insert creates the
            // row.
            cv.put(COLUMN_ID, id); // 아이디 기록
            cv.put(COLUMN_HASH, hash); // 해쉬값 기록
            cv.put(COLUMN_SR, sr); // SR 값 기록
            cv.put(COLUMN_WRONG, wrongCount); // 오류횟수 기록
            cv.put(COLUMN_TIME, patternTime); // 등록된 시간 기록
            cv.put(COLUMN_RESOLVE1, supply1); // 예비 1번 슬롯기록
            cv.put(COLUMN_RESOLVE2, supply2); // 예비 2번 슬롯기록
            cv.put(COLUMN_RESOLVE3, supply3); // 예비 3번 슬롯기록

            // 열의 삽입
            database.insert(TABLE_NAME, null, cv);

            // insert reports a failed insert by returning -1 rather than by throwing, and that
            // value is not inspected, so only thrown exceptions reach the catch and make this
            // method return false.
            markTransactionSuccessful();
        }
        catch(Exception e)
        {
            // A thrown exception leaves the transaction unflagged, so the finally block rolls it
            // back.
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), "failed to Insert Data");
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return false;
        }
        finally
        {
            // The end comes before the close for the same reason as in updateRow.
            this.endTransaction();
            this.closeConnection();
        }
        // endregion

        // region [Function End]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion
        return true;
    }
    // endregion

    // ===== 데이터베이스 제어 함수 =====
    // region [Connection Manipulation]
    private PatternDbManager openDatabase() throws SQLException
    {
        // region [Function Start]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        // endregion

        // region [Variable Definition]
        try
        {
            // getWritableDatabase(): 읽기, 쓰기가 가능한 DB 열기
            helper = new PatternDbHelper(context);
            // getWritableDatabase may run the helper's create or upgrade callbacks and throws if
            // the database cannot be opened for writing; the catch below logs that case and
            // returns null instead of rethrowing the declared SQLException.
            database = helper.getWritableDatabase();
        }
        catch (Exception e)
        {
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), "failed to Open SQL");
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return null;
        }
        // endregion

        // region [Function End]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion
        return this;
    }

    /**
     * Returns false after closeConnection, which makes the next table operation call openDatabase
     * and build a new helper.
     */
    private boolean isDatabaseOpen()
    {
        return database != null && database.isOpen();
    }

    /**
     * Closes the database through the helper that opened it. Any exception, including one raised
     * by the isOpen check itself, is logged and swallowed, so the finally blocks that call this
     * method never throw from here.
     */
    private void closeConnection()
    {
        // region [Function Start]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion

        // region [Variable Definition]
        try
        {
            // Checked so that a handle that is already closed is not closed a second time.
            if(database.isOpen())
            {
                // 데이터베이스 종료
                helper.close();
            }
        }
        catch(Exception e)
        {
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), "failed to Close SQL");
        }
        // endregion

        // region [Function End]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        // endregion
    }
    // endregion

    // ===== 공용함수 =====
    // region [Public Functions]

    // 테이블의 인덱스로 패턴 검색
    public boolean isRegistered(int num)
    {
        // Looks up a row by numeric index and reports it as registered only when the first
        // matching row has a non-null, non-empty COLUMN_TIME; a row whose time is empty counts as
        // not registered.
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + num);

        try
        {
            // 등록된 데이터가 없음
            if(num < 0)
            {
                // A negative index returns false without opening the database, but the finally
                // block still runs closeConnection on this early return.
                OnePassLogger.w(TAG, TextCodec.decode(EMPTY), "\ub4f1\ub85d\ub41c \ub370\uc774\ud130\uac00 \uc5c6\uc2b5\ub2c8\ub2e4");
                OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
                return false;
            }

            if(!this.isDatabaseOpen())
                this.openDatabase();

            // region [Variable Definition]
            String sql = Pattern2.decodeString(EMPTY) + num + TextCodec.decode(EMPTY);
            // The statement text is assembled from decoded text around num; num is a non-negative
            // int at this point, so only digits enter the SQL from the caller.
            Cursor mCursor = database.rawQuery(sql, null);
            // endregion

            // region [Check Time]
            mCursor.moveToFirst();
            // moveToFirst returns false on an empty result without throwing, so a missing row
            // shows up here: getString on a cursor with no current row throws
            // CursorIndexOutOfBoundsException, which the first catch turns into false.
            String time = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_TIME));
            // endregion

            // region [Check Data]
            if(time != null && !time.isEmpty())
            {
                OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
                return true;
            }
            // endregion
        }
        catch(CursorIndexOutOfBoundsException e)
        {
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), "no Registered Data");
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return false;
        }
        catch (Exception e)
        {
            // Other failures, such as getColumnIndexOrThrow not finding COLUMN_TIME or an SQL
            // error, also yield false.
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), "no Registered Data");
            OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            return false;
        }
        finally
        {
            // Runs on every exit, including the negative-index return and both catch paths.
            this.closeConnection();
        }
        // 등록 시간이 비어 있음
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        // Reached only when a row exists but its time value is null or empty.
        return false;
    }

    // 테이블의 아이디로 패턴 검색
    public boolean isRegistered(String id)
    {
        // Same rule as the index form, but the id is bound as a selection argument instead of
        // being placed in the SQL text, so quotes in an id need no escaping.
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        try
        {
            //id값이 공백이거나 null
            if(id == null || id.isEmpty())
            {
                // A null or empty id returns false without a query; the finally block still calls
                // closeConnection.
                OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
                OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
                return false;
            }

            if(!this.isDatabaseOpen())
                this.openDatabase();

            // region [Variable Definition]
            Cursor cur = database.query(TABLE_NAME, null, COLUMN_ID + " = ?", new String[]{ id }, null, null, null);
            // endregion

            // region [Check Time]
            cur.moveToFirst();
            // As in the index form, an empty result throws CursorIndexOutOfBoundsException here,
            // and the first catch turns it into false.
            String time = cur.getString(cur.getColumnIndexOrThrow(COLUMN_TIME));
            // endregion

            // region [Check Data]
            if(time != null && !time.isEmpty())
            {
                OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
                return true;
            }
            // endregion
        }
        catch(CursorIndexOutOfBoundsException e)
        {
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), "no Registered Data");
            OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            return false;
        }
        catch(Exception e)
        {
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), e.getMessage());
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), "no Registered Data");
            OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            return false;
        }
        finally
        {
            this.closeConnection();
        }

        // 등록 시간이 비어 있음
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        // Reached when the matching row's time value is null or empty.
        return false;
    }

    /**
     * Reads the row for a numeric index into a new Pattern2, or returns null when num is negative,
     * when no row matches, or when any read fails; the result alone does not tell these cases
     * apart.
     */
    public Pattern2 getPattern(int num)
    {
        // region [Function Start]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY)+ num);
        // endregion

        Pattern2 p = null;
        String id;
        String hash;
        String sr;
        String patternTime;
        String supply1 , supply2 , supply3;
        int wrongCount;


        try
        {
            // 등록된 데이터가 없음
            if(num < 0)
            {
                OnePassLogger.w(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + num);
                OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
                return p;
            }

            if(!this.isDatabaseOpen())
                this.openDatabase();

            // Built around num the same way as in isRegistered(int).
            String sql = Pattern2.decodeString(EMPTY) + num + TextCodec.decode(EMPTY);
            Cursor mCursor = database.rawQuery(sql, null);

            /* 첫 번째 행으로 이동 */
            if(!mCursor.moveToFirst())
            {
                // An empty result returns null here; this path tests moveToFirst, so a missing row
                // does not reach the cursor exception handler.
                OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
                return p;
            }

            /* mCursor 데이터 읽어오기 */
            hash = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_HASH));
            sr =  mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_SR));
            patternTime = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_TIME));
            wrongCount = mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_WRONG));
            supply1 = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_RESOLVE1));
            supply2 = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_RESOLVE2));
            supply3 = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_RESOLVE3));
            // Only the first row is read if more than one row matches.
            id = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_ID));

            // num is passed as the index argument: getPattern(3) yields a Pattern2 whose index is
            // 3, whatever COLUMN_INDEX holds in that row.
            p = new Pattern2(num, id, hash, sr, wrongCount, patternTime, supply1, supply2, supply3);

            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + num);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + id);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + hash);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + sr);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + wrongCount);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + patternTime);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + supply1);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + supply2);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + supply3);

        }
        catch(CursorIndexOutOfBoundsException e)
        {
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), "no Registered Data");
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return null;
        }
        catch(Exception e)
        {
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), "no Registered Data");
            OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            return null;
        }
        finally
        {
            // Closes the connection on every exit, including the early return for a negative num
            // and the empty-result return.
            this.closeConnection();
        }

        // region [Function End]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        // endregion
        return p;
    }

    // ID를 통해서 Pattern2을 가져오는 함수
    public Pattern2 getPatternById(String id)
    {
        // region [Function Start]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + id);
        // endregion

        Pattern2 p = null;
        String hash;
        String sr;
        String patternTime;
        String supply1 , supply2, supply3;
        int index;
        int wrongCount;

        try
        {
            // A null or empty id returns null without a query. For example, savePattern with a
            // Pattern2 whose id is empty gets null here, calls insertRow, and insertRow returns
            // false at its own id check.
            if(id == null || id.isEmpty() == true)
            {
                OnePassLogger.w(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
                OnePassLogger.w(TAG, Pattern2.decodeString(EMPTY), "\ub4f1\ub85d\ub41c \ub370\uc774\ud130\uac00 \uc5c6\uc2b5\ub2c8\ub2e4");
                OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
                return p;
            }

            if(!this.isDatabaseOpen())
                this.openDatabase();

            // region [Variable Definition]
            Cursor mCursor = database.query(TABLE_NAME, null, COLUMN_ID + " = ?", new String[]{ id }, null, null, null);
            // endregion

            // region [Check Data]
            if(!mCursor.moveToFirst())
            {
                // No row carries this id, so the caller receives null; savePattern reads this as
                // "insert".
                OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
                return p;
            }
            // endregion

            // region [Copy data to pattern class]
            hash = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_HASH));
            sr =  mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_SR));
            patternTime = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_TIME));
            wrongCount = mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_WRONG));
            supply1 = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_RESOLVE1));
            supply2 = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_RESOLVE2));
            supply3 = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_RESOLVE3));
            // The id is reassigned from the stored row, so the Pattern2 holds the value as it is
            // stored in the database.
            id = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_ID));
            // Unlike getPattern, the index here comes from the stored COLUMN_INDEX value.
            index = mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_INDEX));

            p = new Pattern2(index, id, hash, sr, wrongCount, patternTime, supply1, supply2, supply3);
            // endregion
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + index);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + id);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + hash);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + sr);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + wrongCount);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + patternTime);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + supply1);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + supply2);
            OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + supply3);

        }
        catch(CursorIndexOutOfBoundsException e)
        {
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), "no Registered Data");
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return null;
        }
        catch(Exception e)
        {
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), "no Registered Data");
            OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            return null;
        }
        finally
        {
            // Runs after either return inside the try as well, so the connection opened above
            // never stays open.
            this.closeConnection();
        }

        // region [Function End]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        // endregion
        return p;
    }

    // 모든 Pattern2 인스턴스 가져오기
    public ArrayList<Pattern2> getAllPatterns()
    {
        // region [Function Start]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        // endregion


        // region [Variable Definition]
        ArrayList<Pattern2> patternList = new ArrayList<>();
        // Reassigned on each row; every list element is a separate Pattern2 object.
        Pattern2 record = null;
        String id;
        String hash;
        String sr;
        String patternTime;
        String supply1, supply2, supply3;
        int index;
        int wrongCount;

        try
        {
            if(!this.isDatabaseOpen())
                this.openDatabase();

            // The whole query text comes from one decoded string, so the set of rows and their
            // order are decided by that statement.
            String sql = Pattern2.decodeString(EMPTY);
            Cursor mCursor = database.rawQuery(sql, null);

            // A new cursor starts before the first row, so moveToNext visits each row once; an
            // empty result leaves patternList empty rather than null.
            while(mCursor.moveToNext())
            {
                index = mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_INDEX));
                hash = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_HASH));
                sr = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_SR));
                wrongCount = mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_WRONG));
                patternTime = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_TIME));
                supply1 = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_RESOLVE1));
                supply2 = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_RESOLVE2));
                supply3 = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_RESOLVE3));
                id = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_ID));

                // The object is built from the stored values, including COLUMN_INDEX, in the same
                // argument order as the constructor calls in getPattern and getPatternById.
                record = new Pattern2(index, id, hash, sr, wrongCount, patternTime, supply1, supply2, supply3);
                patternList.add(record);

                OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + index);
                OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + id);
                OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + hash);
                OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + sr);
                OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + wrongCount);
                OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + patternTime);
                OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + supply1);
                OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + supply2);
                OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + supply3);
            }
        }
        catch(Exception e)
        {
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), "no Registered Data");
            OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            // Rows read before the exception are discarded; the caller gets null, not a partial
            // list, and getPatternCount turns that null into 0.
            return null;
        }
        finally
        {
            // The connection is closed once the loop has finished or an exception has been caught.
            this.closeConnection();
        }

        // endregion

        // region [Function End]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        // endregion
        return patternList;
    }

    // 패턴 저장하기
    public boolean savePattern(Pattern2 pt)
    {
        // region [Function Start]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion
        boolean res;

        try
        {
            // A null argument returns false before any lookup or database work.
            if(pt == null)
            {
                OnePassLogger.w(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
                OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
                return false;
            }

            // id가 다르면 삽입 같으면 수정
            // id 중복은 허용되지 않음
            // 패턴의 ID가 있는지 검색
            Pattern2 TmpP = this.getPatternById(pt.getId());
            // getPatternById opens and closes its own connection, and insertRow or updateRow then
            // opens another, so the lookup and the write happen on separate connections and in
            // separate transactions. A null result, which getPatternById also returns for an empty
            // id or a caught read error, leads to an insert.
            if(TmpP == null)
            {
                // 등록된 아이디가 없음
                // 해쉬값 저장
                res = insertRow(pt.getId(), pt.getHash(),
                        pt.getSr(), pt.getWrongCount(),pt.getPatternTime(),pt.getResolve1(),
                        pt.getResolve2(),pt.getResolve3());
                // insertRow has already logged the reason and rolled back; this branch only
                // reports the failure to the caller.
                if(!res)
                {
                    // 데이터 삽입 실패
                    OnePassLogger.e(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
                    OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
                    return false;
                }
            }
            else
            {
                // 등록된 아이디가 있음
                // 패턴 업데이트
                try
                {
                    // updateRow converts its own failures into false, so this inner catch sees
                    // only what is thrown while the arguments are evaluated or what escapes
                    // updateRow.
                    res = updateRow(pt.getId(), pt.getHash(),
                            pt.getSr(),pt.getWrongCount(),pt.getPatternTime(),pt.getResolve1(),
                            pt.getResolve2(),pt.getResolve3());
                    if(!res)
                    {
                        // 데이터 갱신 실패
                        OnePassLogger.e(TAG, TextCodec.decode(EMPTY), "failed to Insert Data");
                        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
                        return false;
                    }
                }
                catch(Exception e)
                {
                    OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + e.getMessage());
                    OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), "failed to Insert Data");
                    OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
                    return false;
                }
            }
        }
        catch (Exception e)
        {
            // Covers the lookup and the insert path; any exception there yields false.
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, TextCodec.decode(EMPTY), "failed to Insert Data");
            OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
            return false;
        }

        // region [Function End]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        // endregion
        return res;
    }

    // 테이블의 인덱스별 삭제
    public boolean deleteByIndex(int num)
    {
        // region [Function Start]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        OnePassLogger.i(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY)+ num);
        // endregion

        try
        {
            // 등록된 데이터가 없음
            if(num < 0)
            {
                // A negative index returns false without opening the database; the finally block
                // still runs endTransaction, which is guarded, and closeConnection.
                OnePassLogger.w(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + num);
                OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
                return false;
            }

            if(!this.isDatabaseOpen())
                this.openDatabase();
            // Opened first, so that beginTransaction has a database to work on.
            this.beginTransaction();

            // The statement text is built around num the same way as in getPattern.
            String sql = Pattern2.decodeString(EMPTY) + num + TextCodec.decode(EMPTY);
            // execSQL returns no row count, so an index that matches no row still leads to true.
            database.execSQL(sql);

            // Reached only if execSQL did not throw; otherwise the unflagged transaction is rolled
            // back in the finally block.
            markTransactionSuccessful();
        }
        catch(Exception e)
        {
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), "failed to Delete Data");
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return false;
        }
        finally
        {
            // Finishes the transaction on the open database before the helper is closed.
            this.endTransaction();
            this.closeConnection();
        }
        // region [Function End]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion

        return true;
    }

    // 테이블의 아이디별 삭제
    public boolean deleteById(String id)
    {
        // region [Function Start]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion

        try
        {
            // id값 유효성 검사
            if(id == null || id.isEmpty()) // id의 길이 및 NULL여부 응답
            {
                // A null or empty id returns false before the database is opened.
                OnePassLogger.w(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY) + id);
                OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
                return false;
            }

            if(!this.isDatabaseOpen())
                this.openDatabase();
            this.beginTransaction();

            // The id is bound as a selection argument; delete returns the number of rows removed,
            // and that count is not used, so true means only that no exception occurred.
            database.delete(TABLE_NAME, COLUMN_ID + " = ?", new String[]{ id });

            // Marks the delete for commit; the commit itself happens in endTransaction in the
            // finally block.
            this.markTransactionSuccessful();
        }
        catch(Exception e)
        {
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), "failed to Delete Data");
            OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
            return false;
        }
        finally
        {
            // Same end-then-close order as the other write methods.
            this.endTransaction();
            this.closeConnection();
        }
        // endregion

        // region [Function End]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion

        return true;
    }

    // 모든 패턴 삭제
    public void deleteAllPatterns()
    {
        // region [Function Start]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        OnePassLogger.i(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion

        // region [Function Body]
        try
        {
            // Reads the full list first, which opens and closes one connection, then deletes row
            // by row by id, with each deleteById using its own connection and transaction. A row
            // that fails logs false, and the loop goes on.
            ArrayList<Pattern2> list = getAllPatterns();
            // If getAllPatterns returned null after a caught error, the for-each throws
            // NullPointerException, the catch below logs it, and nothing is deleted.
            for(Pattern2 tmp : list)
            {
                // Rows stored with a null or empty id are refused by deleteById and stay in the
                // table. Since deletion goes by id, one call also removes every other row that
                // shares that id.
                boolean res = this.deleteById(tmp.getId());
                OnePassLogger.i(TAG, TextCodec.decode(EMPTY)
                        , Pattern2.decodeString(EMPTY) + tmp.getIndex()
                                + TextCodec.decode(EMPTY) + res);
            }
        }
        catch(Exception e)
        {
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY) + e.getMessage());
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), "failed to Delete Data");
        }
        // endregion

        // region [Function End]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion
    }

    // 패턴의 개수를 반환한다.
    public int getPatternCount()
    {
        // region [Function Start]
        OnePassLogger.d(TAG, Pattern2.decodeString(EMPTY), TextCodec.decode(EMPTY));
        // endregion

        int count = 0;

        // 모든 패턴 가져오기
        List<Pattern2> list = getAllPatterns();

        // A null list, meaning getAllPatterns caught an exception, and an empty table both give 0,
        // so a 0 result does not by itself prove that the table is empty.
        if(list == null)
        {
            // 데이터 없음
            OnePassLogger.e(TAG, Pattern2.decodeString(EMPTY), "no Registered Data");
            count = 0;
        }
        else
        {
            // 리스트의 길이 반환
            count = list.size();
        }

        // region [Function End]
        OnePassLogger.d(TAG, TextCodec.decode(EMPTY), Pattern2.decodeString(EMPTY));
        // endregion

        return count;
    }
    // endregion

    // 데이터 해석 함수
    public static String decodeText(Object obj)
    {
        // region [Declare Variable]
        String encoded = (String)obj;
        // The cast throws ClassCastException for an argument that is not a String, and length()
        // throws NullPointerException for null.
        int strlen = encoded.length();
        // The output has the same length as the input, and each char is replaced in its own
        // position.
        char[] decoded = new char[strlen];

        // key1 is applied to the first char of each pair and key2 to the second, with pairs
        // counted from the end of the string.
        final int key1 = 0x6E;
        final int key2 = 0x1E;
        // endregion

        // region [Function Body]
        // 뒤에서부터 두 글자씩, 같은 위치에 XOR 결과를 기록
        for (int i = strlen - 1; i >= 0; i -= 2)
        {
            // For a length-5 string, i takes the values 4, 2 and 0, so positions 4, 2 and 0 use
            // key2 and positions 3 and 1 use key1; for length 4, positions 3 and 1 use key2 and
            // positions 2 and 0 use key1. Because XOR undoes itself, running the same walk on the
            // output restores the input.
            decoded[i] = (char)(encoded.charAt(i) ^ key2);
            // True only when i is 0, which happens only for odd lengths, so index -1 is never
            // read.
            if (i - 1 < 0)
                break;
            decoded[i - 1] = (char)(encoded.charAt(i - 1) ^ key1);
        }
        // endregion

        return (new String(decoded));
    }
}
