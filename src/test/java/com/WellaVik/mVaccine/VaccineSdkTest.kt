package com.WellaVik.mVaccine

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.WellaVik.mVaccine.VaccineFixtures.await
import com.WellaVik.mVaccine.VaccineFixtures.events
import com.WellaVik.mVaccine.VaccineFixtures.freshDatabase
import com.WellaVik.mVaccine.b2b2c.data.ScanOption
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil
import com.WellaVik.mVaccine.db.ScanEngine
import com.WellaVik.mVaccine.options.ScanOptions
import com.WellaVik.mVaccine.scan.ScanTask
import com.WellaVik.mVaccine.util.DBManager
import com.r.r.scan.ResultSelector
import com.solrelia.smartmedic.core.ScanCommandHandler
import com.solrelia.smartmedic.core.ScanController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VaccineSdkTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db get() = DBManager.getInstance(app)

    @Before
    fun fresh() = freshDatabase()

    private fun install(pkg: String, body: String) = VaccineFixtures.install(app, tmp.root, pkg, body)

    private fun installed(pkg: String) =
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")))

    @Test
    fun workerScansAnAppInstalledWhileRunning() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        install("com.clean.app", "plain body")
        CommonUtil.startRealtimeScan(app, ScanOption(backgroundJobForLongTime = true))
        installed("com.clean.app")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(db.checkAppList("com.clean.app")) // the work ends with its scan

        await { events(app).contains(" 1000") }
        assertTrue(db.checkAppList("com.clean.app"))
        assertTrue(db.vList.isEmpty())
    }

    @Test
    fun patternRulesResultTextsAndRenewal() {
        assertFalse(ScanEngine(app).install("2024.06.01\nnot-a-hash Trojan.Test\n".toByteArray()))
        assertNull(ScanEngine(app).version())
        val hash = install("com.evil.app", "trojan body")
        assertTrue(ScanEngine(app).install("2024.06.01\n$hash Trojan.Test\n".toByteArray()))
        ScanTask(app, ScanOptions(offline = true), Handler(Looper.getMainLooper())).scan("")

        val names = CommonUtil.getThreatNames(app)
        assertEquals("악성 앱 1개가 발견되었습니다: com.evil.app", ResultSelector().buildResult(app, false, names))
        assertEquals("No malicious app was found.", ResultSelector().buildResult(app, true, arrayOf()))
        shadowOf(app.packageManager).removePackage("com.evil.app")
        assertEquals(0, CommonUtil.getThreatNames(app).size)
        assertTrue(db.vList.isEmpty())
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
