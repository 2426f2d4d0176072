package com.WellaVik.mVaccine.b2b2c.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.WellaVik.mVaccine.b2b2c.fragment.UiScanResultFragment

/** mVaccine's result screen: the apps with threats; back closes it. */
class UiScanActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(CONTAINER_ID, UiScanResultFragment()).commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = UiScanBackAction(this).invoke()

    fun handleBackAction(activity: UiScanActivity) = activity.finish()

    private companion object {
        const val CONTAINER_ID = 0x7e0a0001
    }
}
