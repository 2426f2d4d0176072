package com.dalvebex.reader;

/**
 * Process-wide switches of the scan view: saving each detected frame to the gallery (debugging),
 * and letting the engine scale frames down while it scans.
 */
public class Utils {
    public static boolean saveImageFlag = false;
    public static boolean minimalScanMode = false;

    private Utils() {
    }

    public static boolean getSaveImageFlag() {
        return saveImageFlag;
    }

    public static boolean isMinimalScanMode() {
        return minimalScanMode;
    }
}
