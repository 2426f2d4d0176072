/*
 * GiftCard holds one gift card's fields as Serializable strings, with hand-written equals,
 * hashCode and toString over all seven fields in constructor order. Its companion decodeString
 * turns an encoded string back into text. The key comes from whoever called it, so the same input
 * gives different output at different call sites.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class GiftCard(
    val srvcId: String,
    val gftcId: String,
    val gftcNm: String,
    val gftcKindSeCd: String,
    val holdBlnc: String,
    val rprsGftcYn: String,
    val iconImgPath: String
) : Serializable {
    companion object {
        // Decodes an obfuscated string, keyed on the calling method and class names.
        @JvmStatic
        fun decodeString(string: Any): String {
            // Frame 1 is the caller of decodeString, not decodeString itself. The key is that
            // caller's method name followed by its class name, so moving a call to another method
            // or class changes the result.
            val element = LinkageError().stackTrace[1]
            val key = StringBuffer(element.className).insert(0, element.methodName).toString()
            val last = key.length - 1
            // A non-String argument fails this cast with ClassCastException. An empty string skips
            // the loop and returns an empty string.
            val input = string as String
            val length = input.length
            val chars = CharArray(length)
            var i = length - 1
            var k = last
            // Walks back from the end in pairs, with both characters of a pair using one key
            // character. For length 5, indices 4 and 3 use key[last], 2 and 1 use key[last-1],
            // then index 0 uses key[last-2] and hits the break.
            while (i >= 0) {
                val j = i - 1
                chars[i] = (input[i].code xor key[k].code xor 0x6C).toChar()
                if (j < 0) {
                    break
                }
                val c = (input[j].code xor key[k].code xor 1).toChar()
                i = j - 1
                k--
                chars[j] = c
                // The key index wraps back to the key's end once the input is longer than twice
                // the key.
                if (k < 0) {
                    k = last
                }
            }
            return String(chars)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftCard) return false
        if (srvcId != other.srvcId) return false
        if (gftcId != other.gftcId) return false
        if (gftcNm != other.gftcNm) return false
        if (gftcKindSeCd != other.gftcKindSeCd) return false
        if (holdBlnc != other.holdBlnc) return false
        if (rprsGftcYn != other.rprsGftcYn) return false
        if (iconImgPath != other.iconImgPath) return false
        return true
    }

    override fun hashCode(): Int {
        var result = srvcId.hashCode()
        result = 31 * result + gftcId.hashCode()
        result = 31 * result + gftcNm.hashCode()
        result = 31 * result + gftcKindSeCd.hashCode()
        result = 31 * result + holdBlnc.hashCode()
        result = 31 * result + rprsGftcYn.hashCode()
        result = 31 * result + iconImgPath.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder(LocationAgreementStatusUpdate.decodeString("")).append(srvcId)
            .append(LocationAgreementStatus.decodeString(""))
            .append(gftcId).append(LocationAgreementStatusUpdate.decodeString("")).append(gftcNm)
            .append(LocationAgreementStatus.decodeString("")).append(gftcKindSeCd).append(
                LocationAgreementStatusUpdate.decodeString(""))
            .append(holdBlnc).append(LocationAgreementStatus.decodeString("")).append(
                rprsGftcYn).append(LocationAgreementStatusUpdate.decodeString(""))
            .append(iconImgPath).append(LocationAgreementStatus.decodeString("")).toString()
    }

}
