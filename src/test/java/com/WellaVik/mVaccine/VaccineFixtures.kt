package com.WellaVik.mVaccine

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.WellaVik.mVaccine.b2b2c.util.EventLogger
import com.WellaVik.mVaccine.util.DBManager
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest

/** Installed apps, the result database and the event log, as the vaccine tests need them. */
object VaccineFixtures {
    fun sha256(body: String) = MessageDigest.getInstance("SHA-256").digest(body.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Installs [pkg] with an APK in [dir] holding [body]; returns the APK's SHA-256. */
    fun install(context: Context, dir: File, pkg: String, body: String): String {
        val apk = File(dir, "$pkg.apk").apply { writeText(body) }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            versionName = "1.0"
            applicationInfo = ApplicationInfo().apply { packageName = pkg; sourceDir = apk.path }
        })
        return sha256(body)
    }

    /** A database of this test's app, not of the one before. */
    fun freshDatabase() = DBManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    fun events(context: Context) = File(context.filesDir, EventLogger.LOG_FILE).let { if (it.isFile) it.readText() else "" }

    /** Runs the main looper until [done], while the scan threads work. */
    fun await(done: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }
}
