package com.taltelin.kpay.ui.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quarira.transkey.ITransKeyActionListener
import com.quarira.transkey.TransKeyCtrl
import com.taltelin.kpay.ui.scheme.SchemeActivity

/**
 * A franchise's detail page: the web page its `url` gives (as the app's web screens), and the secure keypad that a
 * tap on the page's input overlay opens over it (numbers, as the app's keypad screen).
 */
class FranchisePage(
    activity: Activity,
    intent: Intent,
    web: WebView,
    overlay: View,
    private val keypadContainer: FrameLayout,
    keypadBalloon: RelativeLayout,
    address: TextView,
) : ITransKeyActionListener {

    private val keypad = TransKeyCtrl(activity)

    /** The keypad's result: the encrypted input when done, the error when cancelled. */
    var result: Intent? = null
        private set

    init {
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        intent.getStringExtra(SchemeActivity.EXTRA_URL)?.let {
            address.text = it
            web.loadUrl(it)
        }
        keypad.init(intent, keypadContainer, keypadBalloon)
        keypad.setTransKeyListener(this)
        overlay.setOnClickListener {
            result = null
            keypad.showKeypad(NUMBER_KEYPAD)
        }
    }

    override fun done(data: Intent) = finish(data)

    override fun cancel(data: Intent) = finish(data)

    /** The first result of a keypad session is its answer; the keypad closes. */
    private fun finish(data: Intent) {
        if (result == null) result = data
        keypadContainer.visibility = View.GONE
    }

    companion object {
        private const val NUMBER_KEYPAD = 4
    }
}
