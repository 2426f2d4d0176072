/*
 * Holds one selectable region row (province, legal dong, city or district, administrative dong,
 * display label and a checked flag) as a serializable value, with equality and hashing over every
 * field. toString joins the fields with separator text restored at run time by the decodeString
 * helpers of FavoriteFranchiseListResponse and LandResponse. The companion decodeString keys its
 * XOR on the calling class and method names, so its result depends on where it is called from.
 */
package com.taltelin.kpay.model

import com.taltelin.kpay.network.LandResponse
import java.io.Serializable

/**
 * 지역 선택에 사용하는 시군구 데이터
 * @param ctpvNm 시도명
 * @param stdgCtpvCd 시도코드
 * @param stdgNm 법정동명
 * @param stdgCd 법정동코드
 * @param sggNm 시군구명
 * @param stdgSggCd 시군구코드
 * @param sttyEmdNm 행정동명
 * @param label 표시용 라벨
 * @param isChecked 현재 선택된 지역인지 여부
 */
data class RegionSigungu(
    val ctpvNm: String = "",
    val stdgCtpvCd: String = "",
    val stdgNm: String = "",
    val stdgCd: String = "",
    var sggNm: String = "",
    val stdgSggCd: String = "",
    val sttyEmdNm: String? = "",
    var label: String = "",
    var isChecked: Boolean = false
) : Serializable {
    /**
     * All nine fields take part, including the mutable sggNm, label and isChecked, so toggling
     * isChecked makes two otherwise identical regions unequal and changes the hash of an object
     * already stored as a set element or map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionSigungu) return false

        if (ctpvNm != other.ctpvNm) return false
        if (stdgCtpvCd != other.stdgCtpvCd) return false
        if (stdgNm != other.stdgNm) return false
        if (stdgCd != other.stdgCd) return false
        if (sggNm != other.sggNm) return false
        if (stdgSggCd != other.stdgSggCd) return false
        if (sttyEmdNm != other.sttyEmdNm) return false
        if (label != other.label) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ctpvNm.hashCode()
        result = 31 * result + stdgCtpvCd.hashCode()
        result = 31 * result + stdgNm.hashCode()
        result = 31 * result + stdgCd.hashCode()
        result = 31 * result + sggNm.hashCode()
        result = 31 * result + stdgSggCd.hashCode()
        // A null sttyEmdNm contributes 0 here instead of throwing.
        result = 31 * result + (sttyEmdNm?.hashCode() ?: 0)
        result = 31 * result + label.hashCode()
        result = 31 * result + isChecked.hashCode()
        return result
    }

    /**
     * 객체를 문자열로 변환
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(FavoriteFranchiseListResponse.decodeString(""))
            append(ctpvNm)
            append(LandResponse.decodeString(""))
            append(stdgCtpvCd)
            append(FavoriteFranchiseListResponse.decodeString(""))
            append(stdgNm)
            append(LandResponse.decodeString(""))
            append(stdgCd)
            append(FavoriteFranchiseListResponse.decodeString(""))
            append(sggNm)
            append(LandResponse.decodeString(""))
            append(stdgSggCd)
            append(FavoriteFranchiseListResponse.decodeString(""))
            // A null sttyEmdNm is appended as the text "null".
            append(sttyEmdNm)
            append(LandResponse.decodeString(""))
            append(label)
            append(FavoriteFranchiseListResponse.decodeString(""))
            append(isChecked)
            append(LandResponse.decodeString(""))
        }.toString()
    }

    companion object {
        /**
         * 호출한 클래스명과 메서드명을 키로 삼아 XOR 방식으로 문자열을 복원
         */
        fun decodeString(encrypted: Any?): String {
            // Frame 1 is the caller of decodeString, so the key is the caller's class name
            // followed by its method name.
            val stackTraceElement = Throwable().stackTrace[1]
            val tag = StringBuffer(stackTraceElement.className).append(stackTraceElement.methodName).toString()
            val num = tag.length - 1
            // Throws for null or non-String input.
            val str = encrypted as String
            val length = str.length
            val charArray = CharArray(length)
            var i = length - 1
            var j = num
            // Walks from the end two characters at a time, each pair sharing one key character;
            // for example, with length 3 and a two-character tag, indexes 2 and 1 use tag[1], then
            // index 0 uses tag[0].
            while (i >= 0) {
                val prev = i - 1
                charArray[i] = (str[i].code xor tag[j].code xor 0x36).toChar()
                // With an odd length the first character is handled alone and the loop stops here.
                if (prev < 0) break
                val decoded = (str[prev].code xor tag[j].code xor 0x4F).toChar()
                i = prev - 1
                j--
                charArray[prev] = decoded
                // The key index wraps back to the tag's last character when the text is longer
                // than the tag.
                if (j < 0) j = num
            }
            return String(charArray)
        }
    }

}
