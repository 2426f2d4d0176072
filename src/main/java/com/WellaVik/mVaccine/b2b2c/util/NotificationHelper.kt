package com.WellaVik.mVaccine.b2b2c.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.WellaVik.mVaccine.util.AppUtil

/** Builds mVaccine's notifications, on a channel of their own. */
object NotificationHelper {
    private const val CHANNEL_ID = "mvaccine"

    /** The foreground notification of an on-install scan. */
    @JvmStatic
    fun createNotification(context: Context): Notification =
        createNotification(context, null, AppUtil.getString(context, "vaccine_scan_title"),
            AppUtil.getString(context, "vaccine_scan_running"), null, android.R.drawable.stat_notify_sync,
            true, false, true)

    @JvmStatic
    fun createNotification(context: Context, contentIntent: PendingIntent?, title: String, text: String,
                           subText: String?, icon: Int, ongoing: Boolean, autoCancel: Boolean,
                           onlyAlertOnce: Boolean): Notification {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                AppUtil.getString(context, "vaccine_channel_name"), NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        return builder.setSmallIcon(icon).setContentTitle(title).setContentText(text).setSubText(subText)
            .setContentIntent(contentIntent).setOngoing(ongoing).setAutoCancel(autoCancel)
            .setOnlyAlertOnce(onlyAlertOnce).build()
    }
}
