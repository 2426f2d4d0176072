package com.taltelin.kpay.model

import java.io.Serializable

/**
 * 지역 선택에 사용하는 시도 데이터
 * @param ctpvNm 시도명
 * @param stdgCtpvCd 시도 코드
 * @param isChecked 현재 선택된 시도인지 여부
 */
data class RegionSido(
    val ctpvNm: String = "",
    val stdgCtpvCd: String = "",
    var isChecked: Boolean = false
) : Serializable {

    /**
     * 객체의 논리적인 동등성을 판단하기 위해 사용
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionSido) return false

        if (ctpvNm != other.ctpvNm) return false
        if (stdgCtpvCd != other.stdgCtpvCd) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    /**
     * 객체의 모든 속성값을 사용해 객체의 해시 코드값을 계산
     */
    override fun hashCode(): Int {
        var result = ctpvNm.hashCode()
        result = 31 * result + stdgCtpvCd.hashCode()
        result = 31 * result + isChecked.hashCode()
        return result
    }

    /**
     * 객체를 문자열로 변환
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(QrPaymentStatusData.decodeString(""))
            append(ctpvNm)
            append(QrPaymentStatusResponse.decodeString(""))
            append(stdgCtpvCd)
            append(QrPaymentStatusData.decodeString(""))
            append(isChecked)
            append(QrPaymentStatusResponse.decodeString(""))
        }.toString()
    }
}
