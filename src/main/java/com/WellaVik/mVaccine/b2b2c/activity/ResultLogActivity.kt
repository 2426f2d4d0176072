package com.WellaVik.mVaccine.b2b2c.activity

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.WellaVik.mVaccine.b2b2c.util.EventLogger
import java.io.File

/** mVaccine's event log; back closes it. */
class ResultLogActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = File(filesDir, EventLogger.LOG_FILE).takeIf { it.isFile }?.readText() ?: ""
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = ResultLogBackAction(this).invoke()

    companion object {
        @JvmStatic
        fun handleBackAction(activity: ResultLogActivity) = activity.finish()
    }
}
