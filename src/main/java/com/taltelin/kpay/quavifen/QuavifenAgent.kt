package com.taltelin.kpay.quavifen

import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import com.nf4.AgentInterface
import com.nf4.Quavifen
import com.taltelin.kpay.R

/**
 * The app's waiting-room agent: before the app goes on, it waits in the queue of [SEGMENT_KEY]. When
 * the wait ends without entry (cancelled, blocked, key refused, network lost) it asks to wait again
 * or to finish. The callbacks come from the agent's threads; the outcome runs on the main thread.
 */
class QuavifenAgent(
    private val activity: Activity,
    private val apiUrl: String,
    private val nfUrl: String,
    private val settingUrl: String,
    private val onPassed: Runnable,
) : AgentInterface() {

    fun start() {
        val name = activity.applicationInfo.loadLabel(activity.packageManager).toString()
        Quavifen.getInstance().InitQuavifen(name, apiUrl, nfUrl, settingUrl, TIMEOUT_MS, activity)
        Thread { Quavifen.getInstance().NFStart(PROJECT_KEY, SEGMENT_KEY, this) }.start()
    }

    override fun onSuccess() = activity.runOnUiThread(onPassed)

    override fun onCancel() = askToWaitAgain(::waitAgain)

    override fun onBlock() = askToWaitAgain(::waitAgain)

    override fun onIpBlock() = askToWaitAgain(::waitAgain)

    override fun onKeyError() = askToWaitAgain(::waitAgain)

    /** The network may be lost before a wait began, so this one starts over. */
    override fun onNetworkDisconnect() = askToWaitAgain(::start)

    /** The same wait asks the queue again (the agent drops a new start within 500 ms of the last). */
    private fun waitAgain() {
        Thread { restart() }.start()
    }

    override fun nfLog(logMessage: String) {
        Log.d(TAG, logMessage)
    }

    private fun askToWaitAgain(retry: () -> Unit) = activity.runOnUiThread {
        AlertDialog.Builder(activity)
            .setMessage(R.string.quavifen_agent_cancel_description)
            .setCancelable(false)
            .setPositiveButton(R.string.quavifen_agent_retry) { _, _ -> retry() }
            .setNegativeButton(R.string.quavifen_agent_finish) { _, _ -> activity.finish() }
            .show()
    }

    companion object {
        private const val TAG = "QuavifenAgent"
        /** The app's project and segment in the queue's settings (they are not in the sources). */
        const val PROJECT_KEY = "kpay"
        const val SEGMENT_KEY = "launch"
        const val TIMEOUT_MS = 3000L
    }
}
