/*
 * Serializable request data with three string fields, plus a static XOR decoder keyed on its
 * caller; toString joins the fields between strings from DisabilityNoticeSubInfo and OcrResponse
 * decoders.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class FavoriteFranchiseListRequest(
    val itrstFrcsYn: String = "",

    val frcsId: String = "",

    val mbrId: String = ""
) : Serializable {
    companion object {
        // Decodes a string by XOR with the caller's method name followed by its class name.
        @JvmStatic
        fun decryptXorString(encrypted: Any): String {
            val element = LinkageError().stackTrace[1]
            // The key is method name then class name, the reverse of DisabilityNoticeSubInfo's
            // decoder order.
            val keyStr = StringBuffer(element.className).apply {
                insert(0, element.methodName)
            }.toString()
            val keyLen = keyStr.length - 1
            val text = encrypted as String
            val charBuffer = CharArray(text.length)
            var index = charBuffer.size - 1
            var keyIndex = keyLen
            while (index >= 0) {
                val remaining = index - 1
                // Both chars of a pair use 102 and one key char; with odd length, index 0 is
                // decoded alone and the loop breaks.
                charBuffer[index] = (text[index].code xor keyStr[keyIndex].code xor 102).toChar()
                if (remaining < 0) break
                val c = (text[remaining].code xor keyStr[keyIndex].code xor 102).toChar()
                index = remaining - 1
                keyIndex--
                charBuffer[remaining] = c
                if (keyIndex < 0) keyIndex = keyLen
            }
            return String(charBuffer)
        }
    }

    override fun toString(): String {
        // The decoder reads its caller from the stack, so these calls are keyed by this class's
        // name and toString.
        return StringBuilder(DisabilityNoticeSubInfo.decryptXorString(""))
            .append(itrstFrcsYn)
            .append(OcrResponse.decodeDelimiter(""))
            .append(frcsId)
            .append(DisabilityNoticeSubInfo.decryptXorString(""))
            .append(mbrId)
            .append(OcrResponse.decodeDelimiter(""))
            .toString()
    }
}
