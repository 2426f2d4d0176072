/*
 * Serializable data holder for three notice strings, plus a static XOR decoder whose key depends
 * on the calling method; toString joins the fields between strings from decoders of other classes.
 */
package com.taltelin.kpay.model

import com.taltelin.kpay.network.NetworkHelper
import java.io.Serializable

data class DisabilityNoticeSubInfo(
    val dsbltyNtcTtl: String = "",

    val dsbltyNtcTbdy: String = "",

    val popupBtnSeCd: String = ""
) : Serializable {
    companion object {
        // Decodes a string by XOR with the caller's class name followed by its method name.
        @JvmStatic
        fun decryptXorString(encrypted: Any): String {
            // Index 1 of a fresh stack trace is the frame that called this method, so the same
            // input decodes differently per caller.
            val element = LinkageError().stackTrace[1]
            val keyStr = StringBuffer(element.className).append(element.methodName).toString()
            val lastKeyIdx = keyStr.length - 1
            val text = encrypted as String
            val chars = CharArray(text.length)
            var idx = chars.size - 1
            var keyIdx = lastKeyIdx
            while (idx >= 0) {
                val prevIdx = idx - 1
                // Text is walked from its end in pairs: the later char uses 110, the earlier 105,
                // and both share one key char.
                chars[idx] = (text[idx].code xor keyStr[keyIdx].code xor 110).toChar()
                if (prevIdx < 0) break
                val c = (text[prevIdx].code xor keyStr[keyIdx].code xor 105).toChar()
                idx = prevIdx - 1
                keyIdx--
                chars[prevIdx] = c
                // The key wraps when used up; a 3-char key over 8 chars uses key indices
                // 2,2,1,1,0,0,2,2 for indices 7 down to 0.
                if (keyIdx < 0) keyIdx = lastKeyIdx
            }
            return String(chars)
        }
    }

    override fun toString(): String {
        return StringBuilder(NetworkHelper.decodeLabel(""))
            .append(dsbltyNtcTtl)
            .append(ServiceCancelResponse.decodeSeparator(""))
            .append(dsbltyNtcTbdy)
            .append(NetworkHelper.decodeLabel(""))
            .append(popupBtnSeCd)
            .append(ServiceCancelResponse.decodeSeparator(""))
            .toString()
    }
}
