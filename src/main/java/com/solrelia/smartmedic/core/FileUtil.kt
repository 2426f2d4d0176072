package com.solrelia.smartmedic.core

import java.io.File

/** Reads SmartMedic's scan log, kept in [logFile] once the core names one. */
class FileUtil {
    var logFile: File? = null

    fun readLog(): String = logFile?.takeIf { it.isFile }?.readText() ?: ""

    companion object {
        @JvmStatic
        val instance = FileUtil()
    }
}
