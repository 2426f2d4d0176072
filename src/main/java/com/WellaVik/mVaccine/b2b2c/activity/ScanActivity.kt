package com.WellaVik.mVaccine.b2b2c.activity

import android.app.Activity

/** mVaccine's scan screen; back closes it. */
class ScanActivity : Activity() {
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = ScanBackAction(this).invoke()

    fun handleBackAction() = finish()
}
