package com.WellaVik.mVaccine.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.WellaVik.mVaccine.db.ScanEngine
import com.solrelia.smartmedic.Logger
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/** Package and resource helpers of mVaccine, and the pattern download. */
object AppUtil {
    private const val TAG = "AppUtil"

    @JvmStatic
    fun isSystemApp(pm: PackageManager, pkg: String): Boolean = try {
        pm.getApplicationInfo(pkg, 0).flags and ApplicationInfo.FLAG_SYSTEM != 0
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The id of the app's resource of that name and type; 0 when there is none. */
    @JvmStatic
    fun getResourceId(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    @JvmStatic
    fun getString(context: Context, name: String): String = context.getString(getResourceId(context, name, "string"))

    @JvmStatic
    fun getLabel(pm: PackageManager, pkg: String): String = try {
        pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        pkg
    }

    /** SHA-256 of the APK, in hex; "" when it can't be read. */
    @JvmStatic
    fun getAPKHash(path: String?): String {
        if (path == null) return ""
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            File(path).forEachBlock { buf, n -> digest.update(buf, 0, n) }
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: IOException) {
            ""
        }
    }

    /** Downloads the pattern from [url] and installs it; false when that fails. */
    @JvmStatic
    fun updatePattern(context: Context, url: String): Boolean {
        return try {
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.connectTimeout = 7000
                conn.readTimeout = 7000
                conn.responseCode == 200 && ScanEngine(context).install(conn.inputStream.use { it.readBytes() })
            } finally {
                conn.disconnect()
            }
        } catch (e: IOException) {
            Logger.logError(TAG, e.toString())
            false
        }
    }
}
