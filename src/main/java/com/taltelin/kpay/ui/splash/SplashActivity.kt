package com.taltelin.kpay.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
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

    private val viewModel: SplashViewModel by viewModels()

    private val handler = Handler(Looper.getMainLooper())

    private val goToMain = Runnable {
        startActivity(Intent(this, VaccineActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        val queueUrl = BuildConfig.QuaviFenUrl
        QuavifenAgent(this, queueUrl, queueUrl, queueUrl) {
            AppIronClientTask(this) { handler.postDelayed(goToMain, SPLASH_DELAY_MS) }.execute()
        }.start()
    }

    override fun onDestroy() {
        handler.removeCallbacks(goToMain)
        super.onDestroy()
    }

    companion object {
        const val SPLASH_DELAY_MS = 2000L
    }
}
