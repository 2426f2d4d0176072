/*
 * Holds app-wide helpers on one singleton: restarting the process, checking for a running process
 * of this package, a process-wide on/off flag, version and exit-confirmation dialogs, wiping the
 * app data directory, and cancelling two notifications. Dialog buttons route through
 * dismissDialog, cancelDialog and finishActivity. The only shared state is isUsingTruePay, written
 * by setEnabled and read by getEnabled without synchronization.
 */
package com.ai.payment

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil
import com.WellaVik.mVaccine.b2b2c.util.Global
import com.taltelin.kpay.model.Area
import com.taltelin.kpay.model.BalanceStatusRequest
import java.io.File

object AppMaintenance {

    /**
     * Starts as true in each new process, so after restartApp it reads true again until setEnabled
     * is called.
     */
    private var isUsingTruePay = true

    fun restartApp(context: Context) {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        // The !! throws NullPointerException when the package has no launch intent.
        val componentName = intent!!.component
        // makeRestartActivityTask clears the existing task so the launch activity starts at its
        // root; System.exit then ends this process, and in-memory state starts over.
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        context.startActivity(mainIntent)
        System.exit(0)

    }

    fun isAppRunning(context: Context): Boolean {

        val manager = context.applicationContext.getSystemService(Area.ec("")) as ActivityManager
        val appList = manager.runningAppProcesses

        // runningAppProcesses may be null; null and an empty list both mean not running.
        if (appList == null || appList.size == 0) return false

        for (rst in appList) {
            // Matches only a process named exactly the package name plus the Area.ec suffix; the
            // first match returns true.
            if (context.packageName + Area.ec("") == rst.processName) {
                return true
            }
        }

        return false
    }

    fun setEnabled(usePay: Boolean) {
        isUsingTruePay = usePay
    }

    fun getEnabled(): Boolean = isUsingTruePay

    fun showVersionInfo(activity: Activity) {
        // 각 엔진에 대한버전 표시
        val patternVer = CommonUtil.getLocalPatternVersion(activity.applicationContext)
        val engineVer = CommonUtil.getLocalEngineVersion(activity.applicationContext)
        val engineDate = CommonUtil.getDualEngineDate(activity.applicationContext)
        val engVer = CommonUtil.getVersion()

        val alt_bld = AlertDialog.Builder(activity)
        // The single button only dismisses the dialog; the activity stays open.
        alt_bld.setPositiveButton(Area.ec("")) { dialog, which -> dismissDialog(dialog, which) }

        val versionString = BalanceStatusRequest.IA("") +
                patternVer + Area.ec("") +
                engineDate + BalanceStatusRequest.IA("") +
                engineVer + Area.ec("") +
                engVer + BalanceStatusRequest.IA("")

        // trimIndent removes the common leading indentation and any blank first and last lines
        // from the assembled text.
        alt_bld.setMessage(versionString.trimIndent())
        alt_bld.show()
    }

    fun clearCache(context: Context) {
        // The cache directory's parent is the app's data directory, so this clears cache and all
        // of its sibling directories.
        val dir = File(context.getCacheDir().parent)

        // check if dir exists
        if (dir.exists()) {
            val childList = dir.list()
            for (child in childList) {
                // Skips one entry whose name equals the Area.ec value and deletes everything else;
                // the Boolean from deleteRecursively is ignored.
                if (child != Area.ec("")) {
                    deleteRecursively(File(dir, child))
                }
            }
        }

    }

    /**
     * Deletes depth-first, children before the directory itself, and returns false at the first
     * child that fails, leaving later siblings in place. A null argument skips the loop, then
     * throws at file!!.
     */
    fun deleteRecursively(file: File?): Boolean {

        // whether file is a folder
        if (file != null && file.isDirectory) {
            val childList = file.list()
            for (child in childList) {
                val isSuccess = deleteRecursively(File(file, child))
                if (!isSuccess) {
                    return false
                }
            }

        }

        // if folder (empty), remove as well
        return file!!.delete()
    }


    fun finishActivity(activity: Activity, dialog: DialogInterface, which: Int) {
        activity.finish()
    }

    fun dismissDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    /**
     * Unlike dismiss, cancel also notifies any cancel listener set on the dialog.
     */
    fun cancelDialog(dialog: DialogInterface, id: Int) {
        dialog.cancel()
    }

    fun showExitConfirm(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(BalanceStatusRequest.IA(""))
        // With setCancelable(false), back or an outside touch does not close it; the positive
        // button finishes the activity and the negative one cancels the dialog.
        builder.setMessage(Area.ec(""))
                .setCancelable(false)
                .setPositiveButton(BalanceStatusRequest.IA("")) { dialog, which -> finishActivity(activity, dialog, which) }
                .setNegativeButton(Area.ec("")) { dialog, id -> cancelDialog(dialog, id) }
        builder.create().show()
    }

    fun cancelNotifications(context: Context) {
        val notificationManager = context.getSystemService(BalanceStatusRequest.IA("")) as NotificationManager
        // Only the two IDs from Global are cancelled; other notifications stay posted.
        notificationManager.cancel(Global.MESSAGE_ID)
        notificationManager.cancel(Global.MESSAGE_ID1)
    }
}
