package com.WellaVik.mVaccine.b2b2c.util

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.WellaVik.mVaccine.b2b2c.BuildConstants
import com.WellaVik.mVaccine.b2b2c.aa
import com.WellaVik.mVaccine.b2b2c.data.FileScanOption
import com.WellaVik.mVaccine.b2b2c.data.ScanOption
import com.WellaVik.mVaccine.b2b2c.service.OnInstallService
import com.WellaVik.mVaccine.b2b2c.worker.OnInstallWorker
import com.WellaVik.mVaccine.db.ScanEngine
import com.WellaVik.mVaccine.util.AppUtil
import com.WellaVik.mVaccine.util.DBManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** mVaccine's facade for the app: versions, the notification permission, result texts, on-install scans. */
object CommonUtil {

    @JvmStatic
    fun checkNotiPermission(context: Context): Boolean =
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()

    @JvmStatic
    fun getLocalPatternVersion(context: Context): String = ScanEngine(context).version() ?: ""

    @JvmStatic
    fun getLocalEngineVersion(context: Context): String = ScanEngine.VERSION

    /** The day the engines' pattern was installed, or "" before the first. */
    @JvmStatic
    fun getDualEngineDate(context: Context): String = ScanEngine(context).installedAt()?.let {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(it))
    } ?: ""

    @JvmStatic
    fun getVersion(): String = BuildConstants.VERSION_NAME

    /** The names of the apps with threats kept from the last scans that are still installed. */
    @JvmStatic
    fun getThreatNames(context: Context): Array<String> {
        val pm = context.packageManager
        val db = DBManager.getInstance(context)
        return db.renewalVList(pm, db.vList).map { AppUtil.getLabel(pm, (it as Map<*, *>)[DBManager.PKGNAME] as String) }
            .toTypedArray()
    }

    /** The result text of the threats kept from the last scans, in English or Korean. */
    @JvmStatic
    fun getValue(context: Context, en: Boolean): String = getValue(context, en, getThreatNames(context))

    /** The result text for the apps found, named in [names]. */
    @JvmStatic
    fun getValue(context: Context, en: Boolean, names: Array<String>): String {
        val config = Configuration(context.resources.configuration)
        config.setLocale(if (en) Locale.ENGLISH else Locale.KOREAN)
        val localized = context.createConfigurationContext(config)
        return if (names.isEmpty()) AppUtil.getString(localized, "vaccine_result_clean")
        else localized.getString(AppUtil.getResourceId(localized, "vaccine_result_found", "string"),
            names.size, names.joinToString(", "))
    }

    /**
     * Scans each app installed from now on while the app runs: by [OnInstallWorker] when [option] asks
     * for long background jobs, else by [OnInstallService].
     */
    @JvmStatic
    fun startRealtimeScan(context: Context, option: ScanOption) {
        val app = context.applicationContext
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                val pkg = intent.data?.schemeSpecificPart ?: return
                if (option.backgroundJobForLongTime) {
                    val input = Data.Builder().putString(aa.anyValidIdentifierName(""), pkg).build()
                    WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(OnInstallWorker::class.java).setInputData(input).build())
                } else {
                    val start = Intent(app, OnInstallService::class.java).setAction(FileScanOption.decode(""))
                        .putExtra(FileScanOption.decode(""), pkg)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) app.startForegroundService(start) else app.startService(start)
                }
            }
        }
        val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addDataScheme("package") }
        ContextCompat.registerReceiver(app, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
