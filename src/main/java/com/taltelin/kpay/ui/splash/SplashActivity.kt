package com.taltelin.kpay.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.taltelin.kpay.BuildConfig
import com.taltelin.kpay.appiron.AppIronClientTask
import com.taltelin.kpay.databinding.ActivitySplashBinding
import com.taltelin.kpay.quavifen.QuavifenAgent
import com.taltelin.kpay.vaccine.VaccineActivity

/**
 * The launcher: shows the splash screen, waits in the waiting room's queue, runs the AppIron
 * integrity check, then goes on to the device check (the vaccine screen), which leads to the main
 * screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        val queueUrl = BuildConfig.QuaviFenUrl
        QuavifenAgent(this, queueUrl, queueUrl, queueUrl) {
            AppIronClientTask(this) {
                startActivity(Intent(this, VaccineActivity::class.java))
                finish()
            }.execute()
        }.start()
    }
}
