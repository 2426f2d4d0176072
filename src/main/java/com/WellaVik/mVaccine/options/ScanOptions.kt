/*
 * Holds a mutable set of scan settings with defaults and renders them as text. The toString
 * override pairs each of the 30 constructor fields with a label from StringCodec or TextCodec,
 * alternating between the two. The companion offers a static character-by-character XOR routine
 * and a pass-through cast for callers holding an untyped value.
 */
package com.WellaVik.mVaccine.options

import com.dalleria.mvaccine.crypto.StringCodec
import com.dalleria.mvaccine.crypto.TextCodec

/**
 * As a data class, its generated equals, hashCode and copy use all 30 var properties, so changing
 * one after the object is stored in a hashed set or map changes its hash.
 */
data class ScanOptions(
    var debugMode: Boolean = true,
    var scanOnly: Boolean = false,
    var strict: Boolean = true,
    var cacheEnabled: Boolean = true,
    var compressed: Boolean = true,
    var trusted: Boolean = true,
    var encrypted: Boolean = false,
    var logging: Boolean = false,
    var retry: Boolean = false,
    var timeoutMs: Int = 0,
    var maxRetries: Int = 0,
    var secure: Boolean = true,
    var silent: Boolean = true,
    var offline: Boolean = false,
    var autoUpdate: Boolean = false,
    var sandboxed: Boolean = false,
    var signed: Boolean = false,
    var locked: Boolean = true,
    var visible: Boolean = true,
    var aborted: Boolean = false,
    var monitored: Boolean = true,
    var dirty: Boolean = true,
    var active: Boolean = true,
    var label: String? = null,
    var ready: Boolean = true,
    var path: String? = null,
    var priority: Int = 1,
    var exported: Boolean = false,
    var tag: String? = null,
    var persistent: Boolean = false
) {

    companion object {
        // Undoes the alternating XOR mask, walking from the last character backwards.
        @JvmStatic
        fun decode(obfuscated: Any): String {
            // Any argument that is not a String fails here with ClassCastException.
            val s = obfuscated as String
            val length = s.length
            val chars = CharArray(length)
            // Works from the end in pairs. For length 3, index 2 is XORed with 0x58, index 1 with
            // 0x68, then index 0 with 0x58, so indices with the same parity as the last one get
            // 0x58. An empty input skips the loop and returns an empty string.
            var i = length - 1
            while (i >= 0) {
                val previous = i - 1
                chars[i] = (s[i].code xor 0x58).toChar()
                // Stops once the front is reached, so index -1 is never written.
                if (previous < 0) {
                    break
                }
                i -= 2
                chars[previous] = (s[previous].code xor 0x68).toChar()
            }
            return String(chars)
        }

        /**
         * Returns its argument unchanged as a String and throws ClassCastException for any other
         * type.
         */
        @JvmStatic
        fun decodeText(s: Any): String = s as String
    }

    /**
     * Replaces the generated data class text. Every call runs all 30 codec lookups again, and a
     * null label, path or tag appears as the text null.
     */
    override fun toString(): String =
        StringCodec.decode("") + debugMode +
            TextCodec.decode("") + scanOnly +
            StringCodec.decode("") + strict +
            TextCodec.decode("") + cacheEnabled +
            StringCodec.decode("") + compressed +
            TextCodec.decode("") + trusted +
            StringCodec.decode("") + encrypted +
            TextCodec.decode("") + logging +
            StringCodec.decode("") + retry +
            TextCodec.decode("") + timeoutMs +
            StringCodec.decode("") + maxRetries +
            TextCodec.decode("") + secure +
            StringCodec.decode("") + silent +
            TextCodec.decode("") + offline +
            StringCodec.decode("") + autoUpdate +
            TextCodec.decode("") + sandboxed +
            StringCodec.decode("") + signed +
            TextCodec.decode("") + locked +
            StringCodec.decode("") + visible +
            TextCodec.decode("") + aborted +
            StringCodec.decode("") + monitored +
            TextCodec.decode("") + dirty +
            StringCodec.decode("") + active +
            TextCodec.decode("") + label +
            StringCodec.decode("") + ready +
            TextCodec.decode("") + path +
            StringCodec.decode("") + priority +
            TextCodec.decode("") + exported +
            StringCodec.decode("") + tag +
            TextCodec.decode("") + persistent + ""
}
