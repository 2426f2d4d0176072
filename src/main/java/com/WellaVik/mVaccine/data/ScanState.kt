/*
 * Holds a level and three boolean status flags as a Serializable value, all defaulting to zero or
 * false.
 */
package com.WellaVik.mVaccine.data

import com.dalleria.mvaccine.crypto.CipherSession
import java.io.Serializable

data class ScanState(
    var level: Int = 0,
    var enabled: Boolean = false,
    var ready: Boolean = false,
    var locked: Boolean = false
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps older serialized instances readable while the fields stay
         * compatible.
         */
        private const val serialVersionUID = 1838043747385264061L
    }

    override fun toString(): String =
        buildString {
            // Labels alternate between the two decoders, as in CheckFlags.
            append(CipherSession.decode(""))
            append(level)
            append(ScanEntry.decodeObject(""))
            append(enabled)
            append(CipherSession.decode(""))
            append(ready)
            append(ScanEntry.decodeObject(""))
            append(locked)
            append(')')
        }
}
