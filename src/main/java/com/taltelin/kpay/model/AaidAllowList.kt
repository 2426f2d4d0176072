/*
 * Serializable allow-list entry whose five string fields default to empty. Its companion rebuilds
 * text from an encoded string with a key taken from whoever called it, so the same input yields
 * different output at different call sites. toString builds its text from the field values and
 * from strings returned by two other classes' helpers.
 */
package com.taltelin.kpay.model

import java.io.Serializable

/**
 * AAID 허용리스트 항목.
 */
data class AaidAllowList(
    val aaid: String = "",
    val verificationType: String = "",
    val verificationNm: String = "",
    val vendorNm: String = "",
    val vendorId: String = ""
) : Serializable {
    /**
     * Field values alternate with helper results, so the output depends on those helpers as well
     * as on this entry.
     */
    override fun toString(): String {
        return "${Geocoding.decodeXorString("")}${aaid}${Franchise.decodeXorString("")}$verificationType${Geocoding.decodeXorString("")}$verificationNm${Franchise.decodeXorString("")}$vendorNm${Geocoding.decodeXorString("")}$vendorId${Franchise.decodeXorString("")}"
    }

    companion object {
        /**
         * 호출한 메서드 이름과 클래스 이름을 키로 삼아 XOR 로 문자열을 복원한다.
         */
        @JvmStatic
        fun decodeString(encoded: Any?): String {
            // The error is made only for its stack trace: index 0 is this method, so index 1 is
            // the caller.
            val trace = LinkageError().stackTrace
            // @JvmStatic 브리지를 거친 호출이면 그 한 단계 위가 실제 호출자다.
            val element = trace[1].let {
                if (it.className == AaidAllowList::class.java.name && it.methodName == "decodeString") trace[2] else it
            }
            // The key is the method name followed by the class name, so renaming or moving the
            // caller changes the result.
            val key = StringBuffer(element.methodName).append(element.className).toString()
            val lastKeyIndex = key.length - 1
            // A null or non-String argument throws here.
            val text = encoded as String
            val length = text.length
            val chars = CharArray(length)
            var index = length - 1
            var keyIndex = lastKeyIndex
            // The loop walks from the end in pairs that share one key character: the later
            // character is XORed with 0x31 and the earlier one with 0x78. For length 5 and key
            // length 3, indices 4 and 3 use key[2], 2 and 1 use key[1], and 0 uses key[0].
            while (index >= 0) {
                val next = index - 1
                chars[index] = (text[index].code xor key[keyIndex].code xor 0x31).toChar()
                if (next < 0) {
                    break
                }
                val c = (text[next].code xor key[keyIndex].code xor 0x78).toChar()
                index = next - 1
                keyIndex--
                chars[next] = c
                // Once the key is used up it wraps back to its end, so input longer than twice the
                // key reuses it.
                if (keyIndex < 0) {
                    keyIndex = lastKeyIndex
                }
            }
            return String(chars)
        }
    }
}
