package com.WellaVik.mVaccine.util

import com.solrelia.smartmedic.SmartMedic
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Posts a wrapped request to an endpoint of the SmartMedic server and returns its answer. */
class MessageCipher {
    @Throws(ServiceReqException::class)
    fun process(endpoint: String, body: String): String {
        val base = SmartMedic.serverUrl ?: throw ServiceReqException()
        val conn = URL(base + endpoint).openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 7000
            conn.readTimeout = 7000
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/json")
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray()) }
            if (conn.responseCode != 200) throw ServiceReqException()
            return conn.inputStream.use { String(it.readBytes()) }
        } catch (e: IOException) {
            throw ServiceReqException(e)
        } finally {
            conn.disconnect()
        }
    }
}
