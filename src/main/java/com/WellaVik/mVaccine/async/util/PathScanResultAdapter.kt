/*
 * Adapts a lambda to PathScanResultListener by handing each PathScanResult that onResult receives
 * directly to the callback.
 */
package com.WellaVik.mVaccine.async.util

import com.WellaVik.mVaccine.result.file.PathScanResult

internal class PathScanResultAdapter(
    private val callback: Function1<PathScanResult, Unit>,
) : PathScanResultListener {
    override fun onResult(result: PathScanResult) {
        callback.invoke(result)
    }
}
