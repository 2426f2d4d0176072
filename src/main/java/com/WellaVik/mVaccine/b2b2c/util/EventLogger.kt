package com.WellaVik.mVaccine.b2b2c.util

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.WellaVik.mVaccine.b2b2c.activity.UiScanActivity
import com.WellaVik.mVaccine.util.AppUtil
import com.solrelia.smartmedic.Logger
import java.io.File

/**
 * mVaccine's event log: [record] appends an event code (1000 no threat, 1001 threats found, 1300 no
 * notification permission) to a log in the app's files; [send] hands a scan result to the user as a
 * notification that opens the list of threats.
 */
object EventLogger {
    const val LOG_FILE = "mvaccine_event.log"

    @JvmStatic
    fun record(context: Context, code: Int) {
        Logger.log("EventLogger", code.toString())
        File(context.filesDir, LOG_FILE).appendText("${System.currentTimeMillis()} $code\n")
    }

    @JvmStatic
    fun send(context: Context, intent: Intent) {
        intent.setClass(context, UiScanActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pending = PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val en = context.resources.configuration.locales[0].language != "ko"
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(Global.MESSAGE_ID, NotificationHelper.createNotification(context, pending,
            AppUtil.getString(context, "vaccine_result_title"), CommonUtil.getValue(context, en), null,
            android.R.drawable.stat_sys_warning, false, true, false))
    }
}
