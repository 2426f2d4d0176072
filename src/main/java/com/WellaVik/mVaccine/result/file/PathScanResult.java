package com.WellaVik.mVaccine.result.file;

/** Result of a path scan, handed to PathScanResultListener. */
public final class PathScanResult {
}
