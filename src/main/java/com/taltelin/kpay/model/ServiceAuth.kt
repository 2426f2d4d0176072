/*
 * Carries the mbrId, appId, deviceId, transData and verifyType strings as a Serializable value,
 * each defaulting to empty. It also has a static helper that XOR-decodes a string using a key
 * built from the calling class name and method name.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class ServiceAuth(val mbrId: String = "",
                       val appId: String = "",
                       val deviceId: String = "",
                       val transData: String = "",
                       val verifyType: String = ""): Serializable {
    companion object {
        @JvmStatic
        fun decryptString(encryptedString: Any): String {
            // Frame 0 is decryptString itself, so frame 1 is its caller. The key, and therefore
            // the output, differs for each calling class and method.
            val stackTrace: StackTraceElement = LinkageError().stackTrace[1]
            val key = StringBuffer(stackTrace.className).append(stackTrace.methodName).toString()
            // A non-String argument throws ClassCastException here. An empty string skips the loop
            // and returns an empty string.
            val source = encryptedString as String
            var index = source.length - 1
            var key_digit_last: Int = key.length - 1
            val result = CharArray(index + 1)
            // Characters are handled from the end in pairs that share one key character. For a
            // length of 5, indices 4 and 3 use the last key character, 2 and 1 use the one before
            // it, and index 0 uses the third from last.
            while (index >= 0) {
                result[index] = (source[index--].code xor 13 xor key[key_digit_last].code).toChar()  // 두 글자 중 뒤 글자 복호화
                // The break covers odd lengths, where the final lone character has no partner.
                if(index < 0) { break }

                result[index] = (source[index--].code xor 33 xor key[key_digit_last--].code).toChar()  // 같은 키 글자로 앞 글자 복호화
                if(key_digit_last < 0) { key_digit_last = key.length - 1 }  // key_digit 초기화
            }
            return String(result)
        }
    }
}
