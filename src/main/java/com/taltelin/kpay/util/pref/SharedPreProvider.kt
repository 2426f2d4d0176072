package com.taltelin.kpay.util.pref

import com.taltelin.kpay.app.MyApplication

/**
 * 컨텍스트 없이 앱 설정값을 읽는 곳.
 */
object SharedPreProvider {
    @JvmStatic
    fun get(): SharedPrefUtil = SharedPrefUtil.getInstance(MyApplication.INSTANCE)
}
