package com.taltelin.kpay.app

import android.content.pm.PackageManager
import com.cynovio.android.application.ActivityLifecycleTracker
import com.cynovio.android.push.CynoVioPush
import com.cynovio.android.push.CynoVioPushConfiguration
import com.cynovio.android.push.analytics.CynoVioPushAnalytics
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
        initPush()
    }

    /**
     * Push: foreground tracking for its messages, the SDK with the app's push project (its app key
     * is the manifest's meta-data "com.cynovio.sdk.push.appKey") over FCM, and its delivery
     * analytics (which also sends what earlier runs queued).
     */
    private fun initPush() {
        ActivityLifecycleTracker.initialize(this)
        val appKey = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("com.cynovio.sdk.push.appKey")
        CynoVioPush.initialize("FCM", CynoVioPushConfiguration.newBuilder(this, appKey).build())
        CynoVioPushAnalytics.initialize(this)
    }

    companion object {
        lateinit var INSTANCE: MyApplication
    }
}
