package com.taltelin.kpay.di

import com.taltelin.kpay.util.Logcat
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener

class NetworkModule {

    /**
     * Logs the start, end and failure of each call.
     */
    class LoggingEventListener : EventListener() {
        override fun callStart(call: Call) {
            Logcat.d(TAG, "callStart ${call.request().url}")
        }

        override fun callEnd(call: Call) {
            Logcat.d(TAG, "callEnd ${call.request().url}")
        }

        override fun callFailed(call: Call, ioe: IOException) {
            Logcat.e(TAG, "callFailed ${call.request().url} $ioe")
        }
    }

    companion object {
        private const val TAG = "NetworkModule"
    }
}
