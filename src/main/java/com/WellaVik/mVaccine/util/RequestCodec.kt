package com.WellaVik.mVaccine.util

import android.content.Context
import android.util.Base64
import com.WellaVik.mVaccine.data.SecureSession
import org.json.JSONObject
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Wraps requests to the SmartMedic server: the body is AES-CBC encrypted with the session's seed as key
 * and its nonce as IV, and seed and nonce go along RSA encrypted with the server's key. Also keeps the
 * device id.
 */
object RequestCodec {
    private const val PREFS = "mvaccine"

    /** The value kept under [key]; a device id made and kept the first time. */
    @JvmStatic
    fun readString(context: Context, key: String): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(key, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(key, it).apply() }
    }

    @JvmStatic
    fun wrap(json: JSONObject, session: SecureSession): JSONObject {
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsa.init(Cipher.ENCRYPT_MODE, session.publicKey)
        return JSONObject()
            .put("key", Base64.encodeToString(rsa.doFinal(session.seed + session.nonce), Base64.NO_WRAP))
            .put("data", Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, session).doFinal(json.toString().toByteArray()), Base64.NO_WRAP))
    }

    @JvmStatic
    fun unwrap(wrapped: String, session: SecureSession): JSONObject =
        JSONObject(String(aes(Cipher.DECRYPT_MODE, session).doFinal(Base64.decode(wrapped, Base64.NO_WRAP))))

    private fun aes(mode: Int, session: SecureSession) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(session.seed, "AES"), IvParameterSpec(session.nonce))
    }
}
