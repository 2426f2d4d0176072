package com.solrelia.smartmedic.core;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * State of one SmartMedic scan request: the package to scan, the context to scan it from, the result
 * code and message the core hands back, and the callback that gets the results.
 */
public final class ScanController {
    /** Receives the results that {@link ScanCommandHandler} hands on. */
    public interface Callback {
        void onResult(String packageName, int code);

        void onResult(String packageName, String result);

        void onResult(String log);
    }

    private final Context activity;
    private final String packageName;
    private final boolean scanEnabled;
    private Callback callback;
    private int code;
    private String message = "";
    private final String scanMode = "";
    private boolean dbLogPending;

    public ScanController(Context activity, String packageName, boolean scanEnabled, Callback callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.scanEnabled = scanEnabled;
        this.callback = callback;
    }

    public static String callerTag() {
        return ScanController.class.getSimpleName();
    }

    public Context getActivity() {
        return activity;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Whether the package to scan is installed. */
    public boolean hasPackageInfo() {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isScanEnabled() {
        return scanEnabled;
    }

    /** The core has finished once no database log is pending. */
    public boolean isDone() {
        return !dbLogPending;
    }

    public void setDbLogPending(boolean pending) {
        dbLogPending = pending;
    }

    public String getScanMode() {
        return scanMode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
