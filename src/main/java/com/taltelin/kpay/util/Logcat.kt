package com.taltelin.kpay.util

import android.util.Log
import com.taltelin.kpay.BuildConfig

/**
 * 디버그 빌드에서만 남기는 로그.
 */
object Logcat {
    private const val TAG = "Kpay"

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (BuildConfig.DEBUG) Log.d(tag, msg)
    }

    @JvmStatic
    fun d(msg: String) = d(TAG, msg)

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (BuildConfig.DEBUG) Log.e(tag, msg)
    }
}
