package com.WellaVik.mVaccine.scan

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import com.WellaVik.mVaccine.db.ScanEngine
import com.WellaVik.mVaccine.options.ScanOptions
import com.WellaVik.mVaccine.util.AppUtil
import com.WellaVik.mVaccine.util.DBManager
import com.solrelia.smartmedic.core.ScanCommandHandler
import com.solrelia.smartmedic.core.ScanController

/**
 * Scans installed apps: the hash of each APK against the local pattern, then, if that finds nothing, the
 * APK with SmartMedic's dual engine. Threats are kept in [DBManager]'s vlist and each scanned app in its
 * applist; an app scanned before at the same version is skipped unless [ScanOptions.scanOnly] forces a
 * scan. [ScanOptions.offline] scans every installed app that is not a system app, not just the one named.
 * When done, message 97 goes to the handler.
 */
class ScanTask(private val context: Context, private val options: ScanOptions, private val handler: Handler) {
    var listener: ScanListener? = null

    fun scan(pkgName: String) {
        val pm = context.packageManager
        val db = DBManager.getInstance(context)
        val engine = ScanEngine(context)
        val targets = if (options.offline) {
            pm.getInstalledApplications(0).filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }.map { it.packageName }
        } else {
            listOf(pkgName)
        }
        var threats = 0
        targets.forEachIndexed { i, pkg ->
            val info = try {
                pm.getPackageInfo(pkg, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val app = info?.applicationInfo
            if (app != null && (options.scanOnly || db.getAppList(pkg)[DBManager.VERSION] != info.versionName)) {
                listener?.onPackage(AppUtil.getLabel(pm, pkg), pkg)
                val threat = engine.lookup(AppUtil.getAPKHash(app.sourceDir)) ?: dualScan(pkg)
                if (threat.isEmpty()) {
                    db.deleteVList(pkg)
                } else {
                    db.insertVList(pkg, threat, app.sourceDir, info.versionName)
                }
                db.insertAppList(pkg, info.versionName, app.sourceDir, AppUtil.getLabel(pm, pkg))
            }
            if (app != null && db.checkVList(pkg)) {
                threats++
                listener?.onThreat(threats, pkg)
            }
            listener?.onProgress((i + 1) * 100 / targets.size)
        }
        listener?.onComplete(threats)
        handler.sendEmptyMessage(97)
    }

    /** The threat SmartMedic's engine finds in the app's APK, or "". */
    private fun dualScan(pkg: String): String {
        var found = ""
        val controller = ScanController(context, pkg, true, object : ScanController.Callback {
            override fun onResult(packageName: String, code: Int) {}

            override fun onResult(packageName: String, result: String) {
                found = result
            }

            override fun onResult(log: String) {}
        })
        ScanCommandHandler(controller).onFailure(2, "")
        return found
    }
}
