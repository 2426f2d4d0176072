/*
 * Holds width, height and an ignoreCase flag. Its static XOR routine has the same shape as
 * ScanOptions.decode but uses different keys, and its toString is built from StringDecoder and
 * TextDecoder labels.
 */
package com.WellaVik.mVaccine.options

import com.WellaVik.mVaccine.text.TextDecoder
import com.WellaVik.mVaccine.util.StringDecoder

data class ScanResult2(
    var width: Int = 0,
    var height: Int = 0,
    var ignoreCase: Boolean = true,
) {
    companion object {
        // Undoes the alternating XOR mask, walking from the last character backwards.
        @JvmStatic
        fun decode(obfuscated: Any): String {
            val s = obfuscated as String
            val length = s.length
            val chars = CharArray(length)
            var i = length - 1
            while (i >= 0) {
                val previous = i - 1
                // For length 2, index 1 is XORed with 75 and index 0 with 101.
                chars[i] = (s[i].code xor 75).toChar()
                if (previous < 0) {
                    break
                }
                i -= 2
                chars[previous] = (s[previous].code xor 101).toChar()
            }
            return String(chars)
        }
    }

    /**
     * Inserting at 0 into an empty builder acts as an append, and the text always ends with a
     * closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder().insert(0, StringDecoder.decode("")).append(width)
            .append(TextDecoder.decode("")).append(height)
            .append(StringDecoder.decode("")).append(ignoreCase).append(')')
            .toString()
}
