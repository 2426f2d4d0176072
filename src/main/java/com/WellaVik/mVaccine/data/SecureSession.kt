package com.WellaVik.mVaccine.data

import android.content.Context
import android.util.Log
import com.WellaVik.mVaccine.util.MessageCipher
import com.WellaVik.mVaccine.util.RequestCodec
import com.WellaVik.mVaccine.util.ServiceReqException
import com.dalleria.mvaccine.crypto.StringTable
import com.solrelia.smartmedic.Logger
import com.solrelia.smartmedic.SmartMedic
import java.security.PublicKey
import java.security.SecureRandom
import org.json.JSONObject

/**
 * Session material: random **seed** and **nonce**, the **publicKey** and the **deviceId**.
 */
data class SecureSession(
    private val context: Context,
    val seed: ByteArray,
    val nonce: ByteArray,
    val publicKey: PublicKey,
    var deviceId: String
) {
    // ─────────────────────────────────────────────────────────────────
    //  Factory: Build from public key + context
    // ─────────────────────────────────────────────────────────────────
    companion object {
        val LOG_TAG: String = ""

        /**
         * Creates a new SecureSession with generated seed/nonce and a stored deviceId.
         * Returns null if public key retrieval or any step fails.
         */
        @Throws(ServiceReqException::class)
        fun create(context: Context): SecureSession? {
            val publicKey = SmartMedic.fetchPublicKey(context) ?: return null
            return try {
                val seed = SecureRandom.getSeed(16)
                val nonce = SecureRandom.getSeed(16)
                val deviceId = RequestCodec.readString(context, "")
                SecureSession(context, seed, nonce, publicKey, deviceId)
            } catch (e: Exception) {
                null
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────
    //  Handshake: sends the device id and checks the returned result code
    // ─────────────────────────────────────────────────────────────────
    @Throws(ServiceReqException::class)
    fun handshake() {
        // 1) Build the JSON to send → RequestCodec.wrap()
        val jNull = JSONObject()
        val wrapped = try {
            jNull.put(StringTable.decode(""), "")
            jNull.put(ServiceReqException.decode(""), deviceId)
            RequestCodec.wrap(jNull, this)
        } catch (e: Exception) {
            throw ServiceReqException(e)
        }

        // 2) Send the request using MessageCipher
        val mc = MessageCipher()
        val endpointPath = StringTable.decode("")
        val encryptedResp = mc.process(endpointPath, wrapped.toString())

        // The response must contain the expected marker
        if (!encryptedResp.contains(StringTable.decode(""))) {
            Logger.log(LOG_TAG, ServiceReqException.decode("") + encryptedResp)
            throw ServiceReqException()
        }

        try {
            // 3) Unwrap the response payload
            val j = JSONObject(encryptedResp)
            val wrappedResp = j.getString(StringTable.decode(""))
            val decryptedJson = RequestCodec.unwrap(wrappedResp, this)

            // 4) Read the result code and message; anything but 1000 is a failure
            val resBody = decryptedJson.getJSONObject(StringTable.decode(""))
            val errCode = resBody.getInt(StringTable.decode(""))
            val errMsg = resBody.getString(ServiceReqException.decode(""))

            Log.d(LOG_TAG, StringTable.decode("") + errCode)
            Log.d(LOG_TAG, ServiceReqException.decode("") + errMsg)

            if (errCode != 1000) {
                Log.e(LOG_TAG, StringTable.decode(""))
                throw ServiceReqException()
            }
        } catch (e: Exception) {
            throw ServiceReqException(e)
        }
    }

    // ─────────────────────────────────────────────────────────────────
    //  equals/hashCode compare array contents; the context is not compared
    // ─────────────────────────────────────────────────────────────────
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SecureSession

        if (!seed.contentEquals(other.seed)) return false
        if (!nonce.contentEquals(other.nonce)) return false
        if (deviceId != other.deviceId) return false
        if (publicKey != other.publicKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seed.contentHashCode()
        result = 31 * result + nonce.contentHashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + publicKey.hashCode()
        return result
    }
}
