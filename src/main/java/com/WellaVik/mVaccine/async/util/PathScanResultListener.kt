package com.WellaVik.mVaccine.async.util

import com.WellaVik.mVaccine.result.file.PathScanResult

interface PathScanResultListener {
    fun onResult(result: PathScanResult)
}
