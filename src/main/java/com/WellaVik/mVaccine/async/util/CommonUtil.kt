package com.WellaVik.mVaccine.async.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.WellaVik.mVaccine.b2b2c.data.FileScanOption
import com.WellaVik.mVaccine.db.ScanEngine
import com.WellaVik.mVaccine.options.ScanOptions
import com.WellaVik.mVaccine.scan.ScanListener
import com.WellaVik.mVaccine.scan.ScanTask
import com.r.r.scan.ResultSelector
import kotlin.jvm.internal.Ref
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil as SdkUtil

/** mVaccine's calls for the app that run off the main thread and hand their result to a callback. */
object CommonUtil {
    interface CkEmListener {
        fun OnFinished(result: Boolean)
    }

    interface CListener {
        fun onFinished(value: String, values: Array<String>)
    }

    /**
     * Checks the engine; if it needs a pattern and [option] lets it, downloads one from the option's
     * update URL first. Hands on whether the engine is ready.
     */
    @JvmStatic
    fun checkEngine(context: Context, option: FileScanOption, callback: (Boolean) -> Unit) {
        val listener: CkEmListener = CkEmCallbackAdapter(callback)
        Thread {
            val engine = Ref.ObjectRef<ScanEngine>()
            engine.element = ScanEngine(context)
            val url = option.updateUrl
            val online = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork != null
            val needsUpdate = if (option.updatePattern && !url.isNullOrEmpty() && (online || !option.checkNetwork)) {
                UpdatePatternAndCheckAction(engine, context, url).invoke()
            } else {
                ReadyCheckAction(engine).invoke()
            }
            listener.OnFinished(!needsUpdate)
        }.start()
    }

    /** Scans every installed app, [scanListener] following; hands on the result text and the names of the apps found. */
    @JvmStatic
    fun scanAll(context: Context, en: Boolean, scanListener: ScanListener?, callback: (String, Array<String>) -> Unit) {
        val listener: CListener = FinishedCallbackAdapter(callback)
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what != 97) return
                val names = SdkUtil.getThreatNames(context)
                listener.onFinished(ResultSelector().buildResult(context, en, names), names)
            }
        }
        val task = ScanTask(context, ScanOptions(scanOnly = true, offline = true), handler)
        task.listener = scanListener
        Thread { task.scan("") }.start()
    }
}
