package com.WellaVik.mVaccine.b2b2c.activity

import android.app.Activity

/** mVaccine's background scan screen; back closes it. */
class BackgroundScanActivity : Activity() {
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = BackgroundScanBackAction(this).invoke()

    companion object {
        @JvmStatic
        fun handleBackAction(activity: BackgroundScanActivity) = activity.finish()
    }
}
