package com.solrelia.smartmedic

import android.util.Log
import com.solrelia.smartmedic.core.Constants

/** SmartMedic and mVaccine log: debug lines only while [Constants.debug] is on, errors always. */
object Logger {
    @JvmStatic
    fun log(tag: String, msg: String) {
        if (Constants.debug) Log.d(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (Constants.debug) Log.i(tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) = logError(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = logError(tag, msg)
}
