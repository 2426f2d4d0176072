package com.WellaVik.mVaccine.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.WellaVik.mVaccine.db.ScanListDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * mVaccine's result database: the threats found (vlist) and the apps scanned (applist). Lists hold one
 * map per row, keyed by column name.
 */
public final class DBManager extends SQLiteOpenHelper implements ScanListDatabase {
    public static final String PKGNAME = "pkgname";
    public static final String VIRUSNAME = "virusname";
    public static final String FILEPATH = "filepath";
    public static final String VERSION = "version";
    public static final String APPPATH = "apppath";
    public static final String LABEL = "label";
    private static final String VLIST = "vlist";
    private static final String APPLIST = "applist";
    private static final String CREATE_APPLIST =
            "CREATE TABLE IF NOT EXISTS applist (pkgname TEXT PRIMARY KEY, version TEXT, apppath TEXT, label TEXT)";
    private static DBManager instance;

    private DBManager(Context context) {
        super(context, "mvaccine.db", null, 1);
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE vlist (pkgname TEXT PRIMARY KEY, virusname TEXT, filepath TEXT, version TEXT)");
        db.execSQL(CREATE_APPLIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private ArrayList query(String table, String where, String[] args, int limit) {
        ArrayList list = new ArrayList();
        try (Cursor c = getReadableDatabase().query(table, null, where, args, null, null, PKGNAME,
                limit > 0 ? Integer.toString(limit) : null)) {
            while (c.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.put(c.getColumnName(i), c.getString(i));
                }
                list.add(row);
            }
        }
        return list;
    }

    private boolean exists(String table, String pkgname) {
        return !query(table, PKGNAME + " = ?", new String[]{pkgname}, 1).isEmpty();
    }

    private void delete(String table, String pkgname) {
        getWritableDatabase().delete(table, pkgname == null ? null : PKGNAME + " = ?",
                pkgname == null ? null : new String[]{pkgname});
    }

    /** Keeps the rows whose app is installed with the version that was scanned; deletes the others. */
    private ArrayList renewal(PackageManager pm, ArrayList list, String table) {
        ArrayList kept = new ArrayList();
        for (Object o : list) {
            Map row = (Map) o;
            String pkgname = (String) row.get(PKGNAME);
            try {
                String version = pm.getPackageInfo(pkgname, 0).versionName;
                if (version == null ? row.get(VERSION) == null : version.equals(row.get(VERSION))) {
                    kept.add(row);
                    continue;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled
            }
            delete(table, pkgname);
        }
        return kept;
    }

    @Override
    public void execSQL(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    @Override
    public ArrayList getVListWithLimit(int limit) {
        return query(VLIST, null, null, limit);
    }

    @Override
    public ArrayList getVList() {
        return getVListWithLimit(0);
    }

    /** The threats that have a name. */
    @Override
    public ArrayList getMalwareListWithLimit(int limit) {
        return query(VLIST, VIRUSNAME + " <> ?", new String[]{""}, limit);
    }

    @Override
    public ArrayList getMalwareList() {
        return getMalwareListWithLimit(0);
    }

    @Override
    public ArrayList getAppList() {
        return query(APPLIST, null, null, 0);
    }

    @Override
    public Map getAppList(String pkgname) {
        ArrayList rows = query(APPLIST, PKGNAME + " = ?", new String[]{pkgname}, 1);
        return rows.isEmpty() ? new HashMap() : (Map) rows.get(0);
    }

    @Override
    public void insertVList(String pkgname, String virusname, String filepath, String version) {
        ContentValues values = new ContentValues();
        values.put(PKGNAME, pkgname);
        values.put(VIRUSNAME, virusname);
        values.put(FILEPATH, filepath);
        values.put(VERSION, version);
        getWritableDatabase().insertWithOnConflict(VLIST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void insertAppList(String pkgname, String version, String apppath, String label) {
        ContentValues values = new ContentValues();
        values.put(PKGNAME, pkgname);
        values.put(VERSION, version);
        values.put(APPPATH, apppath);
        values.put(LABEL, label);
        getWritableDatabase().insertWithOnConflict(APPLIST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public boolean checkVList(String pkgname) {
        return exists(VLIST, pkgname);
    }

    @Override
    public boolean checkAppList(String pkgname) {
        return exists(APPLIST, pkgname);
    }

    @Override
    public void deleteVirusByPkgname(String pkgname) {
        delete(VLIST, pkgname);
    }

    @Override
    public void deleteVList(String pkgname) {
        delete(VLIST, pkgname);
    }

    @Override
    public void deleteVList() {
        delete(VLIST, null);
    }

    @Override
    public void deleteAppList(String pkgname) {
        delete(APPLIST, pkgname);
    }

    @Override
    public void deleteAppList() {
        delete(APPLIST, null);
    }

    @Override
    public void createAppListTable() {
        getWritableDatabase().execSQL(CREATE_APPLIST);
    }

    @Override
    public ArrayList renewalVList(PackageManager pm, ArrayList list) {
        return renewal(pm, list, VLIST);
    }

    @Override
    public ArrayList renewalAppList(PackageManager pm, ArrayList list) {
        return renewal(pm, list, APPLIST);
    }
}
