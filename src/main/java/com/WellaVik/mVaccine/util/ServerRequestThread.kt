/*
 * Sends an HTTP request to a server from a background thread. The request is either a plain body
 * holding the payload string, or a multipart body holding the payload and then the APK file of an
 * installed package. Callers pick the path through the constructor they use, and `run` dispatches
 * on whether a `PackageManager` was supplied. After the thread finishes, `response` holds the JSON
 * object taken from a 200 reply. It stays null on any other status or on any exception, because
 * errors are only logged.
 */
package com.WellaVik.mVaccine.util

import android.content.pm.PackageManager
import com.WellaVik.mVaccine.config.Config2
import com.solrelia.smartmedic.Logger
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL

class ServerRequestThread : Thread {
    private val url: String
    private val payload: String
    /**
     * Used only on the upload path, to find the APK file to send. A null name is looked up as an
     * empty string.
     */
    private var packageName: String? = null
    private var packageManager: PackageManager? = null
    private var uploaded = false
    /**
     * Only `postPayload` assigns this. It stays 0 if that path fails before the status is read.
     */
    var responseCode = 0
        private set
    /**
     * Set only after a 200 status and a successful JSON parse.
     */
    var response: JSONObject? = null
        private set

    /**
     * With no `PackageManager` (the two-argument constructor), only the payload is posted.
     * Otherwise the package's APK is uploaded.
     */
    override fun run() {
        if (packageManager == null)
            this.postPayload()
        else
            this.uploadPackage()
    }

    private fun uploadPackage() {
        var conn: HttpURLConnection? = null

        try {
            Logger.log(TAG, Config2.decode("") + url)

            val lineEnd = StringDecodeException.decode("")
            val twoHyphens = Config2.decode("")
            val boundary = StringDecodeException.decode("")

            conn = URL(this.url).openConnection() as HttpURLConnection

            // Connect and read each time out after 7000 ms. A timeout throws and ends in the catch
            // block.
            conn!!.connectTimeout = 7000
            conn.readTimeout = 7000

            conn.requestMethod = StringDecodeException.decode("")
            conn.setRequestProperty(Config2.decode(""), StringDecodeException.decode(""))
            conn.setRequestProperty(Config2.decode(""), StringDecodeException.decode(""))
            conn.setRequestProperty(Config2.decode(""), StringDecodeException.decode("") + boundary)

            conn.doOutput = true
            conn.doInput = true

            // `publicSourceDir` is the path of the installed APK. If the lookup throws because the
            // package is not found, the catch block ends the upload.
            val app = this.packageManager?.getApplicationInfo(this.packageName ?: "", 0)
            val sourcePath = app?.publicSourceDir
            if (app != null) {
                val lblAppName = this.packageManager?.getApplicationLabel(app) as String
            }
            AppUtil.getAPKHash(sourcePath)

            // Multipart body: payload part, then the package's APK file
            DataOutputStream(conn.outputStream).use { dos ->

                dos.writeBytes(twoHyphens + boundary + lineEnd)

                // Each part is written as the delimiter line, a header line, an empty line, and
                // then the content.
                dos.writeBytes(StringDecodeException.decode("") + lineEnd)
                dos.writeBytes(lineEnd)
                dos.writeBytes(this.payload + lineEnd)

                dos.writeBytes(twoHyphens + boundary + lineEnd)
                dos.writeBytes(Config2.decode("") + packageName + "\"" + lineEnd)
                dos.writeBytes(lineEnd)

                Logger.log(TAG, Config2.decode("") + payload)
                Logger.log(TAG, Config2.decode("") + packageName)

                // Copies the APK in 1024-byte chunks until `read` returns -1, so the file is never
                // held whole in memory.
                val fis = FileInputStream(sourcePath)
                fis.use { fis2 ->

                    var len: Int
                    val buf = ByteArray(1024)

                    do {
                        len = fis2.read(buf)
                        if (len == -1) break
                        dos.write(buf, 0, len)
                    } while (true)

                }


                dos.writeBytes(lineEnd)

                // The closing delimiter adds `twoHyphens` after the boundary to end the multipart
                // body.
                dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)

            }

            // The output stream is already closed by `use`, so reading the status here completes
            // the request.
            val responseCode = conn.responseCode
            Logger.log(TAG, Config2.decode("") + responseCode)

            // Any status other than 200 returns with `response` still null.
            if (responseCode != 200)
                return

            val bufferSize = 1024
            val buffer = ByteArray(bufferSize)
            conn.inputStream.use { stream ->
                ByteArrayOutputStream().use { os ->
                    var len: Int
                    do {
                        len = stream.read(buffer, 0, bufferSize)
                        if (len == -1) break
                        os.write(buffer, 0, len)
                    } while (true)
                    // Kotlin's `String(ByteArray)` decodes the bytes as UTF-8.
                    val responseStr = String(os.toByteArray())
                    var o = JSONObject(responseStr)
                    // `isNull` is true when the key is missing or JSON null, so the nested object
                    // is then read from the other key. If that key is also missing, a
                    // `JSONException` goes to the catch block.
                    if (o.isNull(StringDecodeException.decode("")))
                        o = o.getJSONObject(Config2.decode(""))
                    else
                        o = o.getJSONObject(StringDecodeException.decode(""))

                    this.response = o
                }
            }
        } catch (e: Exception) {
            // Network, file and JSON failures alike are only logged. Nothing is rethrown to the
            // caller.
            Logger.logError(TAG, StringDecodeException.decode("") + e.message)
        } finally {
            conn?.disconnect()
        }
    }

    private fun postPayload() {
        var conn: HttpURLConnection? = null
        try {
            Logger.log(TAG, StringDecodeException.decode("") + this.url)

            conn = URL(this.url).openConnection() as HttpURLConnection

            conn.connectTimeout = 7000
            conn.readTimeout = 7000

            conn.requestMethod = StringDecodeException.decode("")
            conn.setRequestProperty(Config2.decode(""), StringDecodeException.decode(""))
            conn.setRequestProperty(Config2.decode(""), StringDecodeException.decode(""))
            conn.setRequestProperty(Config2.decode(""), StringDecodeException.decode(""))

            conn.doOutput = true
            conn.doInput = true

            // The payload is sent as UTF-8 bytes, with no multipart framing.
            conn.outputStream.use { stream ->
                val o = this.payload
                val b = o.toByteArray()
                stream.write(b)
            }
            // This is set once the body is written, before any status is known.
            this.uploaded = true
            Logger.log(TAG, Config2.decode("") + conn!! + StringDecodeException.decode(""))

            // Exposed to callers so they can tell a rejected request from one that failed before a
            // status arrived.
            this.responseCode = conn!!.responseCode

            if (conn!!.responseCode != 200)
                return

            val bufferSize = 1024
            val buffer = ByteArray(bufferSize)
            conn!!.inputStream.use { stream ->
                ByteArrayOutputStream().use { os ->
                    var len: Int
                    do {
                        len = stream.read(buffer, 0, bufferSize)
                        if (len == -1) break
                        os.write(buffer, 0, len)
                    } while (true)
                    val responseStr = String(os.toByteArray())
                    Logger.log(TAG, StringDecodeException.decode("") + responseStr)
                    var o = JSONObject(responseStr)
                    if (o.isNull(Config2.decode("")))
                        o = o.getJSONObject(StringDecodeException.decode(""))
                    else
                        o = o.getJSONObject(Config2.decode(""))

                    this.response = o
                }
            }
            Logger.log(TAG, Config2.decode("") + this.response)

        } catch (e: Exception) {
            Logger.logError(TAG,
                    Config2.decode("") + e.message)
        } finally {
            conn?.disconnect()
        }
    }

    /**
     * Pass a non-null `packageManager` to take the APK upload path in `run`.
     */
    internal constructor(url: String, payload: String, packageName: String?, packageManager: PackageManager?) {
        this.url = url
        this.payload = payload
        this.packageName = packageName
        this.packageManager = packageManager
    }

    /**
     * Leaves `packageName` and `packageManager` null, so `run` posts only the payload.
     */
    internal constructor(url: String, payload: String) {
        this.url = url
        this.payload = payload
    }

    companion object {
        private val TAG = ""
    }
}
