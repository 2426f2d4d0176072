package com.WellaVik.mVaccine.db

import android.content.Context
import com.WellaVik.mVaccine.b2b2c.BuildConstants
import com.WellaVik.mVaccine.result.ResultStatus
import java.io.File

/**
 * The local pattern engine. Its pattern, a file in the app's files, holds the pattern version on its
 * first line and then one "sha256 threat-name" line per known threat.
 */
class ScanEngine(context: Context) {
    private val file = File(context.filesDir, PATTERN_FILE)

    /** Enabled once a pattern is installed, with its version as the message. */
    internal fun checkStatus(): ResultStatus {
        val version = version()
        return ResultStatus(version != null, version)
    }

    fun version(): String? = if (file.isFile) file.bufferedReader().use { it.readLine() } else null

    fun installedAt(): Long? = if (file.isFile) file.lastModified() else null

    /** The threat whose APK has this hash, or null. */
    fun lookup(hash: String): String? = if (!file.isFile) null else file.useLines { lines ->
        lines.drop(1).map { it.split(' ', limit = 2) }.firstOrNull { it[0] == hash }?.get(1)
    }

    /** Installs a downloaded pattern, if it is well formed. */
    fun install(data: ByteArray): Boolean {
        val lines = String(data).lines().filter { it.isNotBlank() }
        if (lines.isEmpty() || !lines.drop(1).all { ENTRY.matches(it) }) return false
        val tmp = File(file.path + ".new")
        tmp.writeText(lines.joinToString("\n", postfix = "\n"))
        return tmp.renameTo(file)
    }

    companion object {
        const val VERSION = BuildConstants.VERSION_NAME
        const val PATTERN_FILE = "mvaccine.pattern"
        private val ENTRY = Regex("[0-9a-f]{64} \\S.*")
    }
}
