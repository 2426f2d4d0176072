package com.WellaVik.mVaccine.result.file;

/**
 * Result of a file scan, handed to FileScanListener. Its static members decode hidden strings; their
 * key is not in the sources, so they hand back what they are given.
 */
public final class FileScanResult {
    public static String decode(Object s) {
        return (String) s;
    }

    public static String get(Object s) {
        return (String) s;
    }

    public static String unmask(Object s) {
        return (String) s;
    }
}
