package com.WellaVik.mVaccine

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.WellaVik.mVaccine.async.util.CommonUtil as AsyncUtil
import com.WellaVik.mVaccine.b2b2c.data.FileScanOption
import com.WellaVik.mVaccine.b2b2c.data.ScanOption
import com.WellaVik.mVaccine.b2b2c.service.OnInstallService
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil
import com.WellaVik.mVaccine.b2b2c.util.EventLogger
import com.WellaVik.mVaccine.b2b2c.util.Global
import com.WellaVik.mVaccine.db.ScanEngine
import com.WellaVik.mVaccine.scan.ScanListener
import com.WellaVik.mVaccine.server.PatternServer
import com.WellaVik.mVaccine.util.DBManager
import com.r.r.scan.ResultSelector
import com.solrelia.smartmedic.core.ScanCommandHandler
import com.solrelia.smartmedic.core.ScanController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class VaccineSdkTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db get() = DBManager.getInstance(app)

    @Before
    fun freshDatabase() {
        DBManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Installs [pkg] with an APK holding [body]; returns the APK's SHA-256. */
    private fun install(pkg: String, body: String): String {
        val apk = tmp.newFile("$pkg.apk").apply { writeText(body) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            versionName = "1.0"
            applicationInfo = ApplicationInfo().apply { packageName = pkg; sourceDir = apk.path }
        })
        return MessageDigest.getInstance("SHA-256").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }
    }

    private fun await(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    private fun events() = File(app.filesDir, EventLogger.LOG_FILE).let { if (it.isFile) it.readText() else "" }

    private fun installed(pkg: String) =
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")))

    @Test
    fun serviceScansAnAppInstalledWhileRunning() {
        val hash = install("com.evil.app", "trojan body")
        ScanEngine(app).install("2024.06.01\n$hash Trojan.Test\n".toByteArray())
        CommonUtil.startRealtimeScan(app, ScanOption())
        installed("com.evil.app")
        shadowOf(Looper.getMainLooper()).idle()

        Robolectric.buildService(OnInstallService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        await { events().contains(" 1001") }
        assertEquals("Trojan.Test", (db.vList.single() as Map<*, *>)[DBManager.VIRUSNAME])
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals("1 malicious app(s) found: com.evil.app",
            nm.getNotification(Global.MESSAGE_ID).extras.getString(Notification.EXTRA_TEXT))

        shadowOf(app.packageManager).removePackage("com.evil.app")
        assertEquals(0, CommonUtil.getThreatNames(app).size)
        assertTrue(db.vList.isEmpty())
    }

    @Test
    fun workerScansAnAppInstalledWhileRunning() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        install("com.clean.app", "plain body")
        CommonUtil.startRealtimeScan(app, ScanOption(backgroundJobForLongTime = true))
        installed("com.clean.app")

        await { events().contains(" 1000") }
        assertTrue(db.checkAppList("com.clean.app"))
        assertTrue(db.vList.isEmpty())
    }

    @Test
    fun patternUpdateThenScanOfAllApps() {
        val folder = tmp.newFolder()
        val server = PatternServer(8990, folder)
        try {
            val option = FileScanOption(updateUrl = "http://127.0.0.1:8990/mvaccine.pattern")
            var ready: Boolean? = null
            AsyncUtil.checkEngine(app, option) { ready = it }
            await { ready != null }
            assertFalse("no pattern served yet", ready!!)

            val hash = install("com.evil.app", "trojan body")
            install("com.clean.app", "plain body")
            File(folder, "mvaccine.pattern").writeText("2024.06.01\n$hash Trojan.Test\n")
            ready = null
            AsyncUtil.checkEngine(app, option) { ready = it }
            await { ready != null }
            assertTrue(ready!!)
            assertEquals("2024.06.01", CommonUtil.getLocalPatternVersion(app))

            var progress = 0
            var result: Pair<String, Array<String>>? = null
            AsyncUtil.scanAll(app, true, object : ScanListener {
                override fun onProgress(percent: Int) { progress = percent }
                override fun onThreat(count: Int, indicator: String) {}
                override fun onPackage(level: String, packageId: String) {}
                override fun onComplete(status: Int) {}
            }) { text, names -> result = text to names }
            await { result != null }
            assertEquals(100, progress)
            assertEquals("1 malicious app(s) found: com.evil.app", result!!.first)
            assertEquals("악성 앱 1개가 발견되었습니다: com.evil.app", ResultSelector().buildResult(app, false, result!!.second))
            assertEquals("No malicious app was found.", ResultSelector().buildResult(app, true, arrayOf()))
        } finally {
            server.stop()
        }
    }

    @Test
    fun smartMedicHandlerHandsOnCodeAndLog() {
        val results = mutableListOf<String>()
        val controller = ScanController(app, "com.clean.app", true, object : ScanController.Callback {
            override fun onResult(packageName: String, code: Int) { results += "code $code" }
            override fun onResult(packageName: String, result: String) { results += "result $result" }
            override fun onResult(log: String) { results += "log $log" }
        })
        val handler = ScanCommandHandler(controller)
        handler.onFailure(0, "7")
        handler.onFailure(2, "Trojan.Test")
        handler.onFailure(3, "")
        assertEquals(listOf("code 7", "result Trojan.Test", "log "), results)
        assertNull(controller.callback)
    }
}
