package com.taltelin.kpay.network

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 네트워크 도우미: 앱 전역에 하나.
 */
@Singleton
class NetworkHelper @Inject constructor(private val context: Context) {

    companion object {
        /** Hidden-string decoder: its encoding is not in the sources, so it hands back what it is given. */
        @JvmStatic
        fun decodeLabel(encoded: Any): String = encoded as String
    }
}
