package com.taltelin.kpay.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.nf4.Quavifen
import com.taltelin.kpay.R
import com.taltelin.kpay.app.MyApplication
import com.taltelin.kpay.ui.main.MainActivity
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * The walk from the start on a phone of 360 x 740 dp: on each screen, its dialogs and sheets, every
 * control is more than 0 px, lies on the screen (scrolled to, where it scrolls) and a touch at its
 * centre reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val faults = linkedSetOf<String>()

    private fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(20)
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun name(view: View) =
        if (view.id == View.NO_ID) view.javaClass.simpleName else app.resources.getResourceEntryName(view.id)

    /** The view a touch at (x, y) on the screen goes to: the top clickable view there, as views dispatch it. */
    private fun touched(view: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        if (!view.isShown || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }
            for (child in children.reversed()) touched(child, x, y)?.let { return it }
        }
        return view.takeIf { it.isClickable }
    }

    /** The shown views that act on a click; a web page is drawn by the system's WebView, which is 0 px under the host. */
    private fun controls(view: View): List<View> {
        if (!view.isShown) return emptyList()
        val own = if (view.hasOnClickListeners() && view !is WebView) listOf(view) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { controls(view.getChildAt(it)) } else emptyList()
    }

    private fun checkControls(screen: String, window: View) {
        val width = app.resources.displayMetrics.widthPixels
        val height = app.resources.displayMetrics.heightPixels
        for (view in controls(window)) {
            val control = "$screen: ${name(view)}"
            if (view.width == 0 || view.height == 0) faults += "$control is 0 px"
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            idle()
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            if (at[0] < 0 || at[1] < 0 || at[0] + view.width > width || at[1] + view.height > height) {
                faults += "$control is off the screen"
            }
            var reached = touched(window, at[0] + view.width / 2, at[1] + view.height / 2)
            while (reached != null && reached !== view) reached = reached.parent as? View
            if (reached == null) faults += "$control is not reached by a touch"
        }
    }

    private fun checkScreen(screen: String, activity: Activity, dialogs: List<Dialog>) {
        checkControls(screen, activity.window.decorView)
        for (dialog in dialogs) checkControls("$screen, dialog", dialog.window!!.decorView)
    }

    /** The screen an intent opens, with the dialogs and sheets it shows on the way in. */
    private fun openWithDialogs(intent: Intent): Pair<Activity, List<Dialog>> {
        val before = shownDialogs().toSet()
        val activity = open(intent)
        return activity to shownDialogs() - before
    }

    /**
     * Checks a screen, then touches each of its controls in turn and checks what that shows: the screen,
     * a dialog or sheet, a next screen. A touch that closes the screen is followed by the screen anew.
     */
    private fun walk(screen: String, intent: Intent) {
        var (activity, dialogs) = openWithDialogs(intent)
        checkScreen(screen, activity, dialogs)
        dialogs.forEach { it.dismiss() }
        for (index in 0 until controls(activity.window.decorView).size) {
            val control = controls(activity.window.decorView).getOrNull(index) ?: break
            val before = shownDialogs().toSet()
            try {
                touch(control)
            } catch (stop: NullPointerException) {
                // the vaccine screen's OK stops at a blanked system service name (README); the walk goes on
            }
            val way = "$screen > ${name(control)}"
            val shown = shownDialogs() - before
            checkScreen(way, activity, shown)
            shown.forEach { it.dismiss() }
            shadowOf(app).nextStartedActivity?.takeIf { it.component != null }?.let { next ->
                val (opened, itsDialogs) = openWithDialogs(next)
                checkScreen(way, opened, itsDialogs)
                itsDialogs.forEach { it.dismiss() }
                opened.finish()
            }
            if (activity.isFinishing) {
                openWithDialogs(intent).let { (again, itsDialogs) -> activity = again; itsDialogs.forEach { it.dismiss() } }
            }
        }
    }

    private fun touch(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        idle()
    }

    private fun nextDialog(previous: Dialog?): AlertDialog {
        repeat(250) {
            shownDialogs().lastOrNull { it !== previous && it is AlertDialog }?.let { return it as AlertDialog }
            idle()
        }
        throw AssertionError("no dialog")
    }

    @Test
    fun everyControlFromTheStartIsOnTheScreenAndReachedByATouch() {
        // the start: the splash and its integrity check's dialog; Retry checks again, Close ends the app
        ReflectionHelpers.setStaticField(Quavifen::class.java, "instance_", null)
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var dialog = nextDialog(null)
        checkScreen("splash", splash, listOf(dialog))
        touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        dialog = nextDialog(dialog)
        touch(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        assertTrue(splash.isFinishing)

        // behind the check: main and each screen that a link in its page opens
        val server = MockWebServer().apply { start() }
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("", server.url("/").toString()).commit()
        walk("main", Intent(app, MainActivity::class.java))
        val main = open(Intent(app, MainActivity::class.java))
        val page = main.findViewById<WebView>(R.id.webBrowser)!!
        for (link in listOf("location", "payment", "registration", "card", "login", "vaccine", "terms", "product", "web")) {
            @Suppress("DEPRECATION")
            shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "kpay://$link?url=http%3A%2F%2F127.0.0.1%2F")
            walk(link, shadowOf(app).nextStartedActivity)
        }
        server.shutdown()
        assertEquals("", faults.joinToString("\n"))
    }
}
