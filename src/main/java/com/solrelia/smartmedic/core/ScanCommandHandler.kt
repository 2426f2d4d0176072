/*
 * Receives exit and failure events from the core engine and acts on the shared ScanController,
 * which holds all the state this handler reads and writes. Exit code 1 starts a timed shutdown of
 * the app. Failure statuses 0 to 2 update the controller's code or message, or report a
 * per-package result. For status 2, an empty value locates the package's installed APK and may
 * scan it with the offline engine. Status 3 blocks until the controller reports it is done,
 * delivers a final log once and then clears the callback, so later results are dropped until a new
 * callback is set.
 */
package com.solrelia.smartmedic.core

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import com.bitdefender.antimalware.BDOfflineAVSDK
import com.dalleria.mvaccine.crypto.DebugLog
import com.WellaVik.mVaccine.config.Config2
import com.solrelia.smartmedic.Logger

class ScanCommandHandler internal constructor(private val controller: ScanController) : CoreEventSink {

    /**
     * Only code 1 acts; other codes are ignored. The message must parse as an integer, or parseInt
     * throws on the caller's thread before the countdown starts.
     */
    override fun onExit(code: Int, message: String) {
        when (code) {
            1 -> {
                Logger.debug("", DebugLog.decode("") + message)
                val countTime = Integer.parseInt(message)
                // Count down for the given seconds, then leave the app and kill the process
                Thread {
                    var n = countTime
                    // A do-while runs at least once, so a count of 0 or less still sleeps one
                    // second; a message of "3" sleeps three times.
                    do {
                        Logger.debug("", Config2.decode("") + n)
                        try {
                            Thread.sleep(1000L)
                        } catch (e: InterruptedException) {
                            // An interrupted sleep is only logged, and the countdown goes on.
                            Logger.error(ScanController.callerTag(), Config2.decode("") + e.message)
                        }
                        n--
                    } while (n > 0)
                    try {
                        // An Activity is sent to the back and finished; any other context starts
                        // an intent instead.
                        if (controller.getActivity() is Activity) {
                            (controller.getActivity() as Activity).moveTaskToBack(true)
                            (controller.getActivity() as Activity).finish()
                        } else {
                            val localIntent = Intent()
                            localIntent.action = DebugLog.decode("")
                            localIntent.addCategory(Config2.decode(""))
                            // This value equals Intent.FLAG_ACTIVITY_NEW_TASK, which Android needs
                            // when starting an activity from a non-Activity context.
                            localIntent.flags = 268435456
                            controller.getActivity().startActivity(localIntent)
                        }
                    } catch (e: RuntimeException) {
                        Logger.error(ScanController.callerTag(), Config2.decode("") + e.message)
                    }

                    // The process is killed even if the step above threw and was logged.
                    android.os.Process.killProcess(android.os.Process.myPid())
                }.start()
            }
        }
    }

    override fun onFailure(status: Int, value: String) {
        // Status 3 has no branch here and is handled after the when.
        when (status) {
            0 -> {
                // A non-numeric value makes parseInt throw here.
                controller.setCode(Integer.parseInt(value))
                if (controller.getCallback() != null) {
                    controller.getCallback()!!.onResult("", controller.getCode())
                }
            }
            1 -> controller.setMessage(value)
            2 -> {
                // A non-empty value is passed on unchanged as the package's result.
                if (value.isNotEmpty()) {
                    if (controller.getCallback() != null) {
                        controller.getCallback()!!.onResult(controller.getPackageName(), value)
                    }
                } else if (controller.hasPackageInfo()) {
                    var apkPath: String? = null
                    try {
                        // The flags overload is used only when both the device and the app target
                        // API 33 or higher.
                        if (Build.VERSION.SDK_INT >= 33 &&
                            controller.getActivity()
                                .applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
                        ) {
                            apkPath = controller.getActivity().packageManager.getApplicationInfo(
                                controller.getPackageName(),
                                PackageManager.ApplicationInfoFlags.of(0L)
                            ).sourceDir
                        } else {
                            @Suppress("DEPRECATION")
                            apkPath = controller.getActivity().packageManager.getApplicationInfo(
                                controller.getPackageName(), 0
                            ).sourceDir
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Package not found
                    }
                    // If the package is not found, apkPath stays null and no callback fires at
                    // all.
                    if (apkPath != null) {
                        // Scan the installed APK with the offline engine when scanning is enabled
                        var dbResults: String? = ""
                        if (controller.isScanEnabled()) {
                            try {
                                Logger.debug("", DebugLog.decode("") + apkPath)
                                dbResults = BDOfflineAVSDK.scanFile(apkPath)
                                Logger.debug("", Config2.decode("") + dbResults)
                            } catch (e: Exception) {
                                Logger.error(ScanController.callerTag(), Config2.decode("") + e.message)
                            }
                        }
                        if (dbResults != null && dbResults != "") {
                            if (controller.getCallback() != null) {
                                controller.getCallback()!!.onResult(
                                    controller.getPackageName(),
                                    DebugLog.decode("") + dbResults
                                )
                            }
                        } else {
                            if (controller.getCallback() != null) {
                                controller.getCallback()!!.onResult(controller.getPackageName(), "")
                            }
                        }
                    }
                } else {
                    // Without package info, an empty result is reported.
                    if (controller.getCallback() != null) {
                        controller.getCallback()!!.onResult(controller.getPackageName(), "")
                    }
                }
            }
        }
        if (status == 3) {
            // This polls every 100 ms with no timeout, blocking the calling thread until the
            // controller is done.
            while (!controller.isDone()) {
                try {
                    Thread.sleep(100)
                    Logger.debug("", Config2.decode(""))
                } catch (e: InterruptedException) {
                    Logger.error(ScanController.callerTag(), Config2.decode("") + e.message)
                }
            }
            var result = FileUtil.instance.readLog()
            // In the empty scan mode, the native database log replaces the file log and the
            // pending flag is cleared.
            if ("" == controller.getScanMode()) {
                result = SmartMedicJni.getInstance(controller.getActivity()).lastDbLog()
                controller.setDbLogPending(false)
            }
            if (controller.getCallback() != null) {
                controller.getCallback()!!.onResult(result)
            }
            // The callback is cleared after the final result, so it receives only one final
            // result.
            controller.setCallback(null)
        }
    }
}
