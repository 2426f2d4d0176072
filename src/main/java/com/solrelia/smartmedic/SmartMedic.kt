package com.solrelia.smartmedic

import android.content.Context
import android.util.Base64
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

/** SmartMedic client settings: the server's address and the public key it handed over. */
object SmartMedic {
    private const val PREFS = "smartmedic"
    private const val KEY_PUBLIC_KEY = "public_key"

    /** Base address of the SmartMedic server; unset, no request is sent. */
    @JvmStatic
    var serverUrl: String? = null

    /** The server's RSA key (X.509, base64) kept in the settings, or null when there is none. */
    @JvmStatic
    fun fetchPublicKey(context: Context): PublicKey? {
        val encoded = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PUBLIC_KEY, null)
            ?: return null
        return try {
            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(encoded, Base64.NO_WRAP)))
        } catch (e: GeneralSecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
