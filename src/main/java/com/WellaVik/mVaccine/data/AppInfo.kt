/*
 * Holds an app record of eleven mutable fields that data class equality and copy treat as one
 * value, and builds its text form by plain string concatenation.
 */
package com.WellaVik.mVaccine.data

import com.dalleria.mvaccine.crypto.CipherSession
import com.dalleria.mvaccine.crypto.DebugLog

data class AppInfo(
    var code: Int,
    var packageName: String,
    var version: String,
    var label: String,
    var status: Int,
    var count: Int,
    var path: String,
    var hash: String,
    var source: String,
    var owner: String,
    var category: String
) {
    override fun toString(): String {
        // Each field is preceded by a decoded label, alternating between DebugLog and
        // CipherSession, so the output text depends on both decoders; the Int fields are turned
        // into text by the concatenation.
        return DebugLog.decode("") + code +
            CipherSession.decode("") + packageName +
            DebugLog.decode("") + version +
            CipherSession.decode("") + label +
            DebugLog.decode("") + status +
            CipherSession.decode("") + count +
            DebugLog.decode("") + path +
            CipherSession.decode("") + hash +
            DebugLog.decode("") + source +
            CipherSession.decode("") + owner +
            DebugLog.decode("") + category +
            ""
    }
}
