package com.taltelin.kpay.app

import com.priretec.onepass.api.OPEnv
import com.taltelin.kpay.onepass.setting.Config

/**
 * The application. Hilt_MyApplication builds the app's component when it is created.
 */
class MyApplication : Hilt_MyApplication() {

    /** The bearer token that the API interceptors send. */
    var accessToken: String? = null

    override fun onCreate() {
        INSTANCE = this
        super.onCreate()
        OPEnv.init(this, Config.getServerUrl(this))
    }

    companion object {
        lateinit var INSTANCE: MyApplication
    }
}
