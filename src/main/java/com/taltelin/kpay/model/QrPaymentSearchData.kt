/*
 * QrPaymentSearchData holds a success flag, an error code and message, and a nullable stlmRet. Its
 * equals and hashCode cover all four fields. Its decodeString walks the input back in pairs
 * against a caller-derived key, like GiftCard's, but with different mask constants.
 */
package com.taltelin.kpay.model

import com.taltelin.kpay.ui.splash.SplashViewModel_HiltModules

data class QrPaymentSearchData(
    var successYn: String = "",
    val errCode: String = "",
    val errMessage: String = "",
    val stlmRet: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrPaymentSearchData) return false
        if (successYn != other.successYn) return false
        if (errCode != other.errCode) return false
        if (errMessage != other.errMessage) return false
        if (stlmRet != other.stlmRet) return false
        return true
    }

    override fun hashCode(): Int {
        var result = successYn.hashCode()
        result = 31 * result + errCode.hashCode()
        result = 31 * result + errMessage.hashCode()
        // A null stlmRet adds 0 to the hash, and toString appends it as the text null.
        result = 31 * result + (stlmRet?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder(SplashViewModel_HiltModules.decodeString("")).append(successYn)
            .append(QrCheckResultData.decodeString("")).append(errCode)
            .append(SplashViewModel_HiltModules.decodeString(""))
            .append(errMessage).append(QrCheckResultData.decodeString("")).append(stlmRet).append(
                SplashViewModel_HiltModules.decodeString("")).toString()
    }

    companion object {
        // Decodes an obfuscated string, keyed on the calling class and method names.
        @JvmStatic
        fun decodeString(string: Any): String {
            val element = LinkageError().stackTrace[1]
            // Unlike GiftCard, the key is the caller's class name followed by its method name. So
            // the two decoders give different output for the same caller and input.
            val key = StringBuffer(element.className).append(element.methodName).toString()
            val last = key.length - 1
            val input = string as String
            val length = input.length
            val chars = CharArray(length)
            var i = length - 1
            var k = last
            while (i >= 0) {
                val j = i - 1
                chars[i] = (input[i].code xor key[k].code xor 0x4C).toChar()
                if (j < 0) {
                    break
                }
                val c = (input[j].code xor key[k].code xor 0x52).toChar()
                i = j - 1
                k--
                chars[j] = c
                if (k < 0) {
                    k = last
                }
            }
            return String(chars)
        }
    }
}
