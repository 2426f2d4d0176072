/*
 * Declares the storage contract for an app list and a second list that records package name, virus
 * name, file path and version, with insert, check, lookup, delete and rebuild operations plus raw
 * SQL execution.
 */
package com.WellaVik.mVaccine.db;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Map;

public interface ScanListDatabase {
    public void execSQL(String sql);
    /**
     * Lists and maps are raw types, so callers must cast the elements they read out.
     */
    public ArrayList getVListWithLimit(int limit);
    public ArrayList getAppList();
    public void insertVList(String pkgname, String virusname, String filepath, String version);
    public void deleteVirusByPkgname(String pkgname);
    public boolean checkVList(String pkgname);
    public void insertAppList(String pkgname, String version, String apppath, String label);
    public ArrayList getMalwareListWithLimit(int limit);
    public ArrayList getMalwareList();
    public ArrayList getVList();
    public void deleteAppList();
    public void deleteVList();
    public void createAppListTable();
    public Map getAppList(String pkgname);
    public boolean checkAppList(String pkgname);
    public void deleteAppList(String pkgname);
    public void deleteVList(String pkgname);
    /**
     * Both renewal methods need a PackageManager from the caller alongside the raw list they work
     * on.
     */
    public ArrayList renewalVList(PackageManager pm, ArrayList p_list);
    public ArrayList renewalAppList(PackageManager pm, ArrayList p_list);
}
