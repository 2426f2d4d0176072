/*
 * Declares a single callback that receives a FileScanResult once a file has been scanned.
 */
package com.WellaVik.mVaccine.async.util;

import com.WellaVik.mVaccine.result.file.FileScanResult;

public interface FileScanListener {
    void onFileScanned(FileScanResult result);
}
