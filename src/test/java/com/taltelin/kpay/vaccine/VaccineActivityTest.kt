package com.taltelin.kpay.vaccine

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.WellaVik.mVaccine.VaccineFixtures.await
import com.WellaVik.mVaccine.VaccineFixtures.events
import com.WellaVik.mVaccine.VaccineFixtures.freshDatabase
import com.WellaVik.mVaccine.VaccineFixtures.install
import com.WellaVik.mVaccine.VaccineFixtures.sha256
import com.WellaVik.mVaccine.b2b2c.service.OnInstallService
import com.WellaVik.mVaccine.b2b2c.util.Global
import com.WellaVik.mVaccine.server.PatternServer
import com.taltelin.kpay.R
import com.taltelin.kpay.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** The vaccine check from its screen, where the app's start leads, against the update server stand-in. */
@RunWith(RobolectricTestRunner::class)
class VaccineActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var patterns: File
    private lateinit var server: PatternServer

    @Before
    fun startServer() {
        freshDatabase()
        patterns = tmp.newFolder()
        server = PatternServer(0, patterns)
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString(VaccineViewModel.UPDATE_URL, "http://127.0.0.1:${server.port}/mvaccine.pattern").commit()
    }

    @After
    fun stopServer() = server.stop()

    private fun pattern(vararg entries: String) =
        File(patterns, "mvaccine.pattern").writeText((listOf("2024.06.01") + entries).joinToString("\n"))

    /**
     * Opens the vaccine screen as the splash does once its checks let the user in (the splash's AppIron
     * check stops the start itself: AppIronClientTaskTest); returns its message.
     */
    private fun startApp(): TextView =
        Robolectric.buildActivity(VaccineActivity::class.java).setup().get().findViewById<TextView>(R.id.tvMessage)!!

    @Test
    fun appStartFindsAnInstalledThreat() {
        pattern(install(app, tmp.root, "com.evil.app", "trojan body") + " Trojan.Test")
        val message = startApp()
        await { message.text.contains("com.evil.app") }
        assertEquals(app.getString(R.string.ohUnknownVaccines) + "\n1 malicious app(s) found: com.evil.app", message.text.toString())

        message.rootView.findViewById<View>(R.id.ivType)!!.performClick()
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("2024.06.01"))
    }

    @Test
    fun appStartOnACleanDeviceGoesOnAndScansNewApps() {
        pattern(sha256("trojan body") + " Trojan.Test")
        startApp()
        await { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }

        install(app, tmp.root, "com.evil.app", "trojan body")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.evil.app")))
        shadowOf(Looper.getMainLooper()).idle()
        val service = Robolectric.buildService(OnInstallService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        assertFalse(shadowOf(service).isStoppedBySelf)
        await { events(app).contains(" 1001") }
        assertTrue(shadowOf(service).isStoppedBySelf)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals("1 malicious app(s) found: com.evil.app",
            nm.getNotification(Global.MESSAGE_ID).extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun appStartWithoutAPatternCannotCheck() {
        val message = startApp()
        await { message.text.startsWith(app.getString(R.string.vaccine_initialization_failed)) }
    }
}
