package com.eltenor.appiron.suite.service.constant;

/**
 * The files the suite installs under appiron_suite_files: the detection module (one per ABI,
 * numbered versions) and the common policy data (one for all ABIs).
 */
public enum SuiteFileType {
    INT_VERSIONED("suite_module_version", "moduleVersion", (byte) 1, "libappiron_module.so", true),
    COMMON("suite_common_version", "commonVersion", (byte) 2, "appiron_common.dat", false);

    private final String key;
    private final String versionName;
    private final byte flag;
    private final String fileName;
    private final boolean module;

    SuiteFileType(String key, String versionName, byte flag, String fileName, boolean module) {
        this.key = key;
        this.versionName = versionName;
        this.flag = flag;
        this.fileName = fileName;
        this.module = module;
    }

    public static SuiteFileType[] getAllTypes() {
        return values();
    }

    /** Preferences key of the installed version (SuiteFile writes it, UpdateChecker reads it). */
    public String getKey() {
        return key;
    }

    public String getPrefKey() {
        return key;
    }

    /** Key of this file's version in the engine's module versions JSON. */
    public String getVersionName() {
        return versionName;
    }

    /** Bit of this file in the engine's reload flags. */
    public byte flag() {
        return flag;
    }

    public String getFileName() {
        return fileName;
    }

    /** The APK entry the file is installed from: its name followed by a version. */
    public String getEntryName() {
        return fileName;
    }

    public boolean isModule() {
        return module;
    }
}
