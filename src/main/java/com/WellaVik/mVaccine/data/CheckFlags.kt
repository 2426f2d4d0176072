/*
 * Carries seven boolean options, all false by default, as a Serializable value object, with a
 * toString that builds labelled text.
 */
package com.WellaVik.mVaccine.data

import com.dalleria.mvaccine.crypto.CipherSession
import java.io.Serializable

data class CheckFlags(
    var strict: Boolean = false,
    var verbose: Boolean = false,
    var silent: Boolean = false,
    var deep: Boolean = false,
    var cached: Boolean = false,
    var quick: Boolean = false,
    var offline: Boolean = false
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps streams written earlier readable while the field layout
         * stays compatible; changing it makes deserializing older streams fail with
         * InvalidClassException.
         */
        private const val serialVersionUID = 1125431843108836877L
    }

    override fun toString(): String =
        buildString {
            // Labels alternate between CipherSession.decode and ScanEntry.decodeObject before each
            // flag, and the closing ')' is appended literally.
            append(CipherSession.decode(""))
            append(strict)
            append(ScanEntry.decodeObject(""))
            append(verbose)
            append(CipherSession.decode(""))
            append(silent)
            append(ScanEntry.decodeObject(""))
            append(deep)
            append(CipherSession.decode(""))
            append(cached)
            append(ScanEntry.decodeObject(""))
            append(quick)
            append(CipherSession.decode(""))
            append(offline)
            append(')')
        }
}
