/*
 * Maps the JSON objects area0 to area4 into five AreaResponse properties through Gson. It also has
 * a static helper that decodes a string by XOR with fixed constants and a key taken from the
 * caller's class and method name. The scheme matches ServiceAuth but uses 88 and 60 as the
 * constants.
 */
package com.taltelin.kpay.network

import com.google.gson.annotations.SerializedName

data class RegionResponse(
    @SerializedName("area0") val area0: AreaResponse,
    @SerializedName("area1") val area1: AreaResponse,
    @SerializedName("area2") val area2: AreaResponse,
    @SerializedName("area3") val area3: AreaResponse,
    @SerializedName("area4") val area4: AreaResponse
) {
    companion object {
        @JvmStatic
        fun decryptString(encryptedString: Any): String {
            // The key comes from the caller's frame, so a string decodes correctly only when
            // called from the method it was encoded for.
            val stackTrace: StackTraceElement = LinkageError().stackTrace[1]
            val key = StringBuffer(stackTrace.className).append(stackTrace.methodName).toString()
            val source = encryptedString as String
            var index = source.length - 1
            var key_digit_last: Int = key.length - 1
            val result = CharArray(index + 1)
            while (index >= 0) {
                // The later character of each pair uses 88 and the current key character, without
                // moving the key index.
                result[index] = (source[index--].code xor 88 xor key[key_digit_last].code).toChar()  // 두 글자 중 뒤 글자 복호화
                if(index < 0) { break }

                result[index] = (source[index--].code xor 60 xor key[key_digit_last--].code).toChar()  // 같은 키 글자로 앞 글자 복호화
                // When the key runs out, it wraps to its last character. A key of length 3
                // therefore covers six source characters per cycle.
                if(key_digit_last < 0) { key_digit_last = key.length - 1 }  // key_digit 초기화
            }
            return String(result)
        }
    }
}
