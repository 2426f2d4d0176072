/*
 * Runs a one-time scan of a single package from WorkManager. doWork reads the scan flags from the
 * input data and stores them in fields. If the package is not a system app, it runs ScanTask on a
 * separate thread and waits for it to finish. ScanTask reports back through ScanHandler on the
 * main looper, and message 97 refreshes a stored list and sends an event intent built from those
 * same fields. Both exit paths of doWork call callCompletion before returning success.
 */
package com.WellaVik.mVaccine.b2b2c.worker

import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.WellaVik.mVaccine.b2b2c.aa
import com.WellaVik.mVaccine.b2b2c.data.ScanOption
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil
import com.WellaVik.mVaccine.b2b2c.util.EventLogger
import com.WellaVik.mVaccine.b2b2c.util.Global
import com.WellaVik.mVaccine.b2b2c.util.NotificationHelper
import com.WellaVik.mVaccine.options.ScanOptions
import com.WellaVik.mVaccine.scan.ScanTask
import com.WellaVik.mVaccine.util.AppUtil
import com.WellaVik.mVaccine.util.DBManager
import com.solrelia.smartmedic.Logger
import com.solrelia.smartmedic.core.Constants
import java.lang.ref.WeakReference

@Deprecated(message = "3.9.19.2325")
class OnInstallWorker : Worker {
	companion object {
		private const val TAG = ""
	}

	/**
	 * Forwards main-looper messages to the worker's handleMessage through a weak reference, and
	 * drops the message if that reference has been cleared.
	 */
	inner class ScanHandler(worker: OnInstallWorker, mainLooper: Looper ) : Handler( mainLooper ) {
		private val workerRef = WeakReference<OnInstallWorker>(worker)
		override fun handleMessage(msg: Message) {
			val worker = workerRef.get() ?: return
			worker.handleMessage( msg)
		}
	}

	constructor(context: Context, workerParams: WorkerParameters) : super(context, workerParams)

	/**
	 * These defaults apply until doWork overwrites them from input data; scanVList and autoClose
	 * start as true, the others as false.
	 */
	private var showResult = false
	private var notifyUser = false
	private var deepScan = false
	private var scanVList = true
	private var autoClose = true
	private var scanHandler: ScanHandler? = null

	init {
		// The handler is created at construction so it already exists when doWork hands it to
		// ScanTask.
		scanHandler = ScanHandler(this, Looper.getMainLooper())
	}

	private fun createForegroundInfo() : ForegroundInfo {
		val title = applicationContext.getString( AppUtil.getResourceId(applicationContext, aa.anyValidIdentifierName(""), ScanOption.anyValidIdentifierName(""))  )
		val cancel = applicationContext.getString( AppUtil.getResourceId(applicationContext, aa.anyValidIdentifierName(""), ScanOption.anyValidIdentifierName(""))  )
		val noti = NotificationHelper.createNotification(applicationContext, null, title, cancel, cancel,
									 AppUtil.getResourceId(applicationContext, ScanOption.anyValidIdentifierName(""), aa.anyValidIdentifierName("")), true,false,false )

		// The short-service type is used only when the device runs API 34 or higher and the app
		// also targets API 34 or higher; otherwise the typeless constructor is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && applicationContext.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			return ForegroundInfo( Global.REALTIME_SCAN_NOTI_ID, noti, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE)
		} else {
			return ForegroundInfo( Global.REALTIME_SCAN_NOTI_ID, noti )
		}
	}

	/*
	 * 검사 완료 처리 메서드를 리플렉션으로 호출하고,
	 * 실패하면 int 인자를 받는 메서드로 다시 시도함
	 */
	private fun callCompletion ( ) {
		try {
			// getMethod finds only public methods. If this no-argument lookup or the call throws,
			// a single-int overload is looked up next and invoked with 0, and a second failure is
			// only logged.
			this::class.java.getMethod( aa.anyValidIdentifierName("")).invoke( this )
		} catch ( e1: Exception) {
			try {
				this::class.java.getMethod( ScanOption.anyValidIdentifierName(""), Int::class.javaPrimitiveType).invoke( this, 0)
			} catch (e: Exception ) {
				Logger.e(TAG, ScanOption.anyValidIdentifierName("") + e.message)
			}
		}
	}

	private fun handleMessage( msg: Message ) {
		// Only message code 97 is handled; every other message is ignored.
		if ( msg.what == 97) {
			val pm = applicationContext.packageManager
			var dbManager: DBManager?
			var list:ArrayList<*>

			// scanVList decides which stored list is renewed against the PackageManager.
			if ( scanVList) {
				dbManager = DBManager.getInstance(applicationContext)
				list = DBManager.getInstance(applicationContext).getVList()
			} else {
				dbManager = DBManager.getInstance(applicationContext)
				list = DBManager.getInstance(applicationContext).getMalwareList()
			}

			val jsonList = dbManager.renewalVList(pm, list)

			// An empty renewal result records event 1000 and sends nothing; otherwise event 1001
			// is recorded and an intent carrying the current flags is sent.
			if (jsonList.size < 1) {
				EventLogger.record(applicationContext,  1000 )
			} else {
				val intent = Intent().apply {
					putExtra(ScanOption.anyValidIdentifierName(""), aa.anyValidIdentifierName(""))
					putExtra(ScanOption.anyValidIdentifierName(""), scanVList)
					putExtra(aa.anyValidIdentifierName(""), notifyUser)
					putExtra(ScanOption.anyValidIdentifierName(""), deepScan)
					putExtra(aa.anyValidIdentifierName(""), autoClose)
				}
				EventLogger.record(applicationContext,  1001 )
				EventLogger.send(applicationContext, intent )
			}
			// Completion runs whether or not the intent was sent.
			callCompletion()
		}
	}

	override fun doWork(): Result {
		val buildVersion = Build.VERSION.SDK_INT
		// The range is half-open, so this covers API 26 through 30 only; the returned future is
		// not awaited.
		if (buildVersion in Build.VERSION_CODES.O..< Build.VERSION_CODES.S ) {
			this.setForegroundAsync( createForegroundInfo() )
		}

		// Without notification permission the scan is skipped entirely, event 1300 is recorded,
		// and the work still reports success.
		if ( ! CommonUtil.checkNotiPermission( applicationContext ) )	{
			Logger.i( TAG, ScanOption.anyValidIdentifierName(""))
			EventLogger.record(applicationContext,  1300 )
			callCompletion()
			return Result.success()
		}
		Global.debug = inputData.getBoolean( ScanOption.anyValidIdentifierName(""), Global.debug)
		Constants.debug = Global.debug

		var pkname = inputData.getString( aa.anyValidIdentifierName(""))
		// A missing package name becomes an empty string, so later calls never receive null.
		if (pkname == null ) { pkname = ""  }
		showResult			= inputData.getBoolean( ScanOption.anyValidIdentifierName(""), false)
		scanVList			= inputData.getBoolean( aa.anyValidIdentifierName(""), true)
		notifyUser 			= inputData.getBoolean( ScanOption.anyValidIdentifierName(""), false)
		deepScan 			= inputData.getBoolean( aa.anyValidIdentifierName(""), false)
		autoClose 			= inputData.getBoolean( ScanOption.anyValidIdentifierName(""), true)

		val pm = applicationContext.packageManager
		if ( ! AppUtil.isSystemApp( pm, pkname ) ) {
			// scanVList maps to trusted, showResult to scanOnly and deepScan to offline.
			val scanService = ScanTask( applicationContext, ScanOptions( trusted = scanVList, scanOnly = showResult, offline = deepScan), scanHandler ?: ScanHandler(this, Looper.getMainLooper()))
			// join blocks the worker thread until scan returns, so the completion call below runs
			// only after scanning ends.
			Thread(Runnable {
				scanService.scan(pkname) }
			).apply { start() }.join()
		}
		callCompletion()
		return Result.success()
	}
}
