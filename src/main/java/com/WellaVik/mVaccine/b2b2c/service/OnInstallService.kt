/*
 * A started service scans one newly given package in the background and reports the outcome.
 * onStartCommand enters the foreground, checks the intent's action and extras, stores the scan
 * flags in fields, and runs a ScanTask for a non-system package on a new thread. The task posts
 * messages to ScanHandler on the main looper, which passes them to handleScanMessage. That method
 * reads the same flag fields to build the result intent and then stops the service. Every start
 * returns START_NOT_STICKY.
 */
package com.WellaVik.mVaccine.b2b2c.service

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import com.WellaVik.mVaccine.b2b2c.data.FileScanOption
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil
import com.WellaVik.mVaccine.b2b2c.util.EventLogger
import com.WellaVik.mVaccine.b2b2c.util.Global
import com.WellaVik.mVaccine.b2b2c.util.NotificationHelper
import com.WellaVik.mVaccine.options.ScanOptionsBuilder
import com.WellaVik.mVaccine.scan.ScanTask
import com.WellaVik.mVaccine.util.AppUtil
import com.WellaVik.mVaccine.util.DBManager
import com.solrelia.smartmedic.Logger
import com.solrelia.smartmedic.core.Constants
import java.lang.ref.WeakReference

@Deprecated(message = "3.9.19.2325")
class OnInstallService : Service() {

    companion object {
        private val TAG: String= ""
    }

    /**
     * Created asynchronously in onCreate, so it can still be null when a start command arrives;
     * onStartCommand then builds its own handler.
     */
    private var scanHandler: ScanHandler? = null

    /**
     * Runs on the given looper and hands each message to the service's handleScanMessage, dropping
     * it if the weakly referenced service is gone.
     */
    inner class ScanHandler(service: OnInstallService, looper: Looper) : Handler(looper) {
        private val serviceRef = WeakReference(service)

        override fun handleMessage(message: Message) {
            val service = serviceRef.get() ?: return
            service.handleScanMessage(message)
        }
    }

    private var startId = 0
    /**
     * These flags are set from the latest start command and read later on the main thread when the
     * scan result message arrives.
     */
    private var forceScan = false
    private var useVList = true
    private var notifyResult = true
    private var includeSystem = false
    private var scanAll = false

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // With a delay of 0 the handler is created on a later pass of the main looper, not inside
        // onCreate itself.
        Handler(Looper.getMainLooper()).postDelayed({ scanHandler = ScanHandler(this, Looper.getMainLooper()) },0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the foreground notification only on the API levels where startForeground was
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(FileScanOption.decode("")) as NotificationManager
            nm.cancel(Global.REALTIME_SCAN_NOTI_ID)
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        this.startId = startId
        // Apps targeting Android 14 on Android 14 or later must declare a foreground service type,
        // so the short-service type is passed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(Global.REALTIME_SCAN_NOTI_ID, NotificationHelper.createNotification(this),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE)
        } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(Global.REALTIME_SCAN_NOTI_ID, NotificationHelper.createNotification(this))
        }
        val action = intent.action
        // A missing action or missing extras stops the service before any flags are read.
        if (null == action || null == intent.extras) {
            stop(FileScanOption.decode(""))
        } else {
            Global.debug = intent.getBooleanExtra(FileScanOption.decode(""), false)
            Constants.debug = Global.debug
            val extras = intent.extras
            if(extras == null) {
                stop(FileScanOption.decode(""))
            } else if(action == FileScanOption.decode("")) {
                if (extras.containsKey(FileScanOption.decode(""))) {
                    // Without notification permission, event 1300 is recorded and no scan starts;
                    // control falls through to the final stop().
                    if(!CommonUtil.checkNotiPermission(applicationContext)) {
                        Logger.log(TAG, FileScanOption.decode(""))
                        EventLogger.record(this, 1300);
                    } else {
                        val pkgName = extras.getString(FileScanOption.decode(""))
                        forceScan = extras.getBoolean(FileScanOption.decode(""), false)
                        useVList = extras.getBoolean(FileScanOption.decode(""), true)
                        includeSystem = extras.getBoolean(FileScanOption.decode(""), false)
                        scanAll = extras.getBoolean(FileScanOption.decode(""), false)
                        notifyResult = extras.getBoolean(FileScanOption.decode(""), true)

                        // A null package name stops at once. A system app skips the scan and
                        // reaches the final stop().
                        if (pkgName == null) {
                            stop(FileScanOption.decode(""))
                        } else if (!AppUtil.isSystemApp(applicationContext.packageManager, pkgName)) {
                            // includeSystem and notifyResult are not given to the scan options;
                            // they are only forwarded later in the result intent.
                            val scanOption = ScanOptionsBuilder()
                                    .setDebug(scanAll)
                                    .setZipScan(useVList)
                                    .setDebugLog(forceScan)
                                    .build()
                            val scanTask = ScanTask(this, scanOption, scanHandler ?: ScanHandler(this, Looper.getMainLooper()))
                            // The service stays alive after returning, because stopping is left to
                            // handleScanMessage.
                            val thread = Thread { scanTask.scan(pkgName) }
                            thread.start()
                            return START_NOT_STICKY
                        }
                    }
                }else {
                    stop(FileScanOption.decode(""))
                }
            }else {
                stop(FileScanOption.decode(""))
            }
        }
        // Every path that does not start a scan ends here.
        stop()
        return START_NOT_STICKY
    }

    private fun handleScanMessage(message: Message) {
        // Only message 97 is handled; any other message leaves the service running.
        when (message.what) {
            97 -> {
                val pm = applicationContext.packageManager
                val dbManager = DBManager.getInstance(applicationContext)
                // useVList picks which stored list is renewed. A renewed size of 0 records event
                // 1000 and stops. A size of 3, for example, records 1001 and sends the flag
                // intent.
                val scanList = if (useVList) {
                    DBManager.getInstance(applicationContext).vList
                } else {
                    DBManager.getInstance(applicationContext).malwareList
                }
                val listSize = dbManager.renewalVList(pm, scanList).size

                if (listSize < 1) {
                    EventLogger.record(applicationContext, 1000);
                    stop()
                } else {
                    val i = Intent()
                    i.putExtra(FileScanOption.decode(""), FileScanOption.decode(""))
                    i.putExtra(FileScanOption.decode(""), useVList)
                    i.putExtra(FileScanOption.decode(""), includeSystem)
                    i.putExtra(FileScanOption.decode(""), scanAll)
                    i.putExtra(FileScanOption.decode(""), notifyResult)
                    EventLogger.record(applicationContext, 1001)
                    EventLogger.send(this, i)
                    stop()
                }
            }
        }
    }

    /**
     * JvmOverloads adds a no-argument overload for Java callers. stopSelf() without a start id
     * stops the service even if newer start requests arrived.
     */
    @JvmOverloads
    fun stop(reason: String = "") {
        Logger.log(TAG, FileScanOption.decode("") + reason + FileScanOption.decode("") + startId)
        this.stopSelf()
    }
}
