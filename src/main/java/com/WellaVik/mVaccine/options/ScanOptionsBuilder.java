/*
 * Accumulates thirty scan settings through chainable setters, then build() passes every field
 * positionally into one ScanOptions constructor. Each of the thirty fields has exactly one setter,
 * which stores its argument unchanged and returns this, so calls can come in any order and a
 * repeated call overwrites the earlier value. No value is validated, and build() can be called
 * more than once, each call producing a new ScanOptions from the values current at that moment.
 */
package com.WellaVik.mVaccine.options;

public final class ScanOptionsBuilder {
    /**
     * Fields left unset by the constructor and by initializers keep Java defaults: false for
     * compressed, debug, debugLog, deepScan, logEnabled, offlineMode, silent, useTlsFlag and
     * verbose, 0 for maxFileSize and threadCount, and null for cacheDir, language and serverUrl.
     */
    private boolean autoUpdate;
    private String cacheDir;
    private boolean checkSignature;
    private boolean compressed;
    private boolean debug;
    private boolean debugLog;
    private boolean deepScan;
    private boolean includeSdcard;
    private String language;
    private boolean logEnabled;
    private int maxFileSize;
    private boolean networkAccess;
    private boolean networkCheck;
    private boolean offlineMode;
    private boolean quickScan;
    private boolean reportOnly;
    private int retryCount;
    private boolean scanHidden;
    private String serverUrl;
    private boolean showProgress;
    private boolean silent;
    private boolean skipSystemApps;
    private boolean strictMode;
    private int threadCount;
    private boolean useCache;
    private boolean useTlsFlag;
    private boolean verbose;
    private boolean zipScan;
    /**
     * These two initializers run before the constructor body and spell out the false default; the
     * constructor does not touch them.
     */
    private boolean lowMemory = false;
    private boolean rootCheck = false;

    public ScanOptionsBuilder() {
        // The local z is simply true, so reportOnly and strictMode start true like the other flags
        // assigned here.
        boolean z = true;
        this.checkSignature = true;
        this.networkCheck = true;
        this.showProgress = true;
        this.useCache = true;
        this.zipScan = true;
        this.includeSdcard = true;
        this.networkAccess = true;
        this.skipSystemApps = true;
        this.autoUpdate = true;
        this.scanHidden = true;
        this.reportOnly = z;
        this.strictMode = z;
        // retryCount is the only numeric field given a non-zero default.
        this.retryCount = 1;
        this.quickScan = true;
    }

    public final ScanOptionsBuilder setDeepScan(boolean zArg) {
        this.deepScan = zArg;
        return this;
    }

    public final ScanOptionsBuilder setUseCache(boolean zArg) {
        this.useCache = zArg;
        return this;
    }

    public final ScanOptionsBuilder setCheckSignature(boolean zArg) {
        this.checkSignature = zArg;
        return this;
    }

    public final ScanOptionsBuilder setAutoUpdate(boolean zArg) {
        this.autoUpdate = zArg;
        return this;
    }

    public final ScanOptionsBuilder setQuickScan(boolean zArg) {
        this.quickScan = zArg;
        return this;
    }

    public final ScanOptionsBuilder setSilent(boolean zArg) {
        this.silent = zArg;
        return this;
    }

    public final ScanOptionsBuilder setLogEnabled(boolean zArg) {
        this.logEnabled = zArg;
        return this;
    }

    /**
     * Any int is stored; when this is never called, 0 reaches ScanOptions.
     */
    public final ScanOptionsBuilder setThreadCount(int nCount) {
        this.threadCount = nCount;
        return this;
    }

    /**
     * A null argument is stored as it is, matching the default when never set.
     */
    public final ScanOptionsBuilder setServerUrl(String strServerUrl) {
        this.serverUrl = strServerUrl;
        return this;
    }

    public final ScanOptionsBuilder setNetworkCheck(boolean zArg) {
        this.networkCheck = zArg;
        return this;
    }

    public final ScanOptionsBuilder setShowProgress(boolean zArg) {
        this.showProgress = zArg;
        return this;
    }

    public final ScanOptionsBuilder setSkipSystemApps(boolean zArg) {
        this.skipSystemApps = zArg;
        return this;
    }

    public final ScanOptionsBuilder setDebug(boolean zArg) {
        this.debug = zArg;
        return this;
    }

    public final ScanOptionsBuilder setZipScan(boolean zArg) {
        this.zipScan = zArg;
        return this;
    }

    /**
     * There is no range check, so zero or negative sizes pass through unchanged.
     */
    public final ScanOptionsBuilder setMaxFileSize(int nSize) {
        this.maxFileSize = nSize;
        return this;
    }

    public final ScanOptionsBuilder setLanguage(String strLang) {
        this.language = strLang;
        return this;
    }

    /**
     * rootCheck is the last argument build() passes, and lowMemory is the seventh.
     */
    public final ScanOptionsBuilder setRootCheck(boolean zCheck) {
        this.rootCheck = zCheck;
        return this;
    }

    public final ScanOptions build() {
        // Thirty arguments go in a fixed order that mixes booleans, ints and Strings and must
        // match the ScanOptions constructor exactly; since many neighbours are booleans, swapping
        // two of them would compile without any error.
        return new ScanOptions(this.checkSignature, this.debugLog, this.networkCheck, this.showProgress, this.useCache, this.zipScan, this.lowMemory, this.logEnabled, this.offlineMode, this.maxFileSize, this.threadCount, this.includeSdcard, this.networkAccess, this.debug, this.deepScan, this.verbose, this.compressed, this.skipSystemApps, this.autoUpdate, this.silent, this.scanHidden, this.reportOnly, this.strictMode, this.cacheDir, this.quickScan, this.serverUrl, this.retryCount, this.useTlsFlag, this.language, this.rootCheck);
    }

    public final ScanOptionsBuilder setScanHidden(boolean zArg) {
        this.scanHidden = zArg;
        return this;
    }

    public final ScanOptionsBuilder setCompressed(boolean zArg) {
        this.compressed = zArg;
        return this;
    }

    public final ScanOptionsBuilder setNetworkAccess(boolean zArg) {
        this.networkAccess = zArg;
        return this;
    }

    public final ScanOptionsBuilder setDebugLog(boolean zArg) {
        this.debugLog = zArg;
        return this;
    }

    /**
     * Overrides the default of 1; zero or negative counts are passed through unchanged.
     */
    public final ScanOptionsBuilder setRetryCount(int nRetry) {
        this.retryCount = nRetry;
        return this;
    }

    public final ScanOptionsBuilder setCacheDir(String strDir) {
        this.cacheDir = strDir;
        return this;
    }

    public final ScanOptionsBuilder setIncludeSdcard(boolean zArg) {
        this.includeSdcard = zArg;
        return this;
    }

    public final ScanOptionsBuilder setVerbose(boolean zArg) {
        this.verbose = zArg;
        return this;
    }

    public final ScanOptionsBuilder setOfflineMode(boolean zArg) {
        this.offlineMode = zArg;
        return this;
    }

    public final ScanOptionsBuilder setStrictMode(boolean zArg) {
        this.strictMode = zArg;
        return this;
    }

    public final ScanOptionsBuilder setUseTlsFlag(boolean zArg) {
        this.useTlsFlag = zArg;
        return this;
    }

    public final ScanOptionsBuilder setLowMemory(boolean zArg) {
        this.lowMemory = zArg;
        return this;
    }

    public final ScanOptionsBuilder setReportOnly(boolean zArg) {
        this.reportOnly = zArg;
        return this;
    }
}
