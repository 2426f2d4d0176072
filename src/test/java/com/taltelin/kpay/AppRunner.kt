package com.taltelin.kpay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.WellaVik.mVaccine.server.PatternServer
import com.taltelin.kpay.vaccine.VaccineViewModel
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (see README): starts the app under Robolectric, launches the manifest's launcher
 * (or -Dkpay.activity=<class> with -Dkpay.extras=key=value,...), follows the screens it goes on to,
 * and writes what the last screen shows (with a dialog over it) to target/app-screen.txt and
 * target/app-screen.png.
 * The backend's base URL in preferences points at a server on this machine, and the vaccine check's
 * update server runs on this machine too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    @Test
    fun run() {
        val server = MockWebServer().apply { start() }
        // the vaccine check's update server, named by its setting: a pattern without threats
        val patterns = File("target/mvaccine").absoluteFile.apply { mkdirs(); resolve("mvaccine.pattern").writeText("1\n") }
        val patternServer = PatternServer(0, patterns)
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("", server.url("/").toString())
            .putString(VaccineViewModel.UPDATE_URL, "http://127.0.0.1:${patternServer.port}/mvaccine.pattern").commit()

        val intent = System.getProperty("kpay.activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("kpay.extras").orEmpty().split(',').filter { it.contains('=') }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        var activity = launch(intent)
        for (hop in 1..5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            var next = shadowOf(app).nextStartedActivity
            // a screen may go on once work off the main thread is done (the vaccine check)
            for (tick in 1..50) {
                if (next != null) break
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(app).nextStartedActivity
            }
            // a system screen (a permission request) has no class here: the app's screen stays
            activity = launch(next?.takeIf { it.component != null } ?: break)
        }

        val root = activity.window.decorView
        // a dialog the screen shows (at the start, the AppIron check's) stands over it
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        val shown = mutableListOf<String>()
        (listOf(root) + dialogs).forEach { texts(it, shown) }
        File("target").mkdirs()
        File("target/app-screen.txt").writeText(
            (listOf(activity.javaClass.name) + shown).joinToString("\n", postfix = "\n"))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (dialog in dialogs) {
            canvas.save()
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        File("target/app-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.shutdown()
        patternServer.stop()
    }
}
