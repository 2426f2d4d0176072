/*
 * Declares callbacks for scan progress as a percent, threats found, per-package results and the
 * final completion status.
 */
package com.WellaVik.mVaccine.scan;

public interface ScanListener {
    void onProgress(int percent);

    void onThreat(int count, String indicator);

    void onPackage(String level, String packageId);

    void onComplete(int status);
}
