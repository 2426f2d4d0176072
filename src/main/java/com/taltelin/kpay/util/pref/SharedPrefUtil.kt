package com.taltelin.kpay.util.pref

import android.content.Context
import android.content.SharedPreferences

/**
 * 앱 설정값(SharedPreferences) 읽기.
 */
class SharedPrefUtil private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    /** A key that holds another type reads as [defValue]. */
    fun getInt(key: String, defValue: Int): Int = prefs.all[key] as? Int ?: defValue

    companion object {
        @JvmStatic
        fun getInstance(context: Context): SharedPrefUtil = SharedPrefUtil(context)
    }
}
