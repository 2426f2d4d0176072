package com.taltelin.kpay.model

import com.taltelin.kpay.network.RegionResponse
import java.io.Serializable

/**
 * 시군구 목록 조회 요청
 * @param stdgCtpvCd 시도 코드
 * @param srchTypeCd 조회타입 코드
 */
data class RegionSigunguListRequest(
    val stdgCtpvCd: String = "",
    val srchTypeCd: String = "",
) : Serializable {
    /**
     * 객체의 논리적인 동등성을 판단하기 위해 사용
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionSigunguListRequest) return false

        if (stdgCtpvCd != other.stdgCtpvCd) return false
        if (srchTypeCd != other.srchTypeCd) return false

        return true
    }

    /**
     * 객체의 모든 속성값을 사용해 객체의 해시 코드값을 계산
     */
    override fun hashCode(): Int {
        var result = stdgCtpvCd.hashCode()
        result = 31 * result + srchTypeCd.hashCode()
        return result
    }

    /**
     * 객체를 문자열로 변환
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(QrPaymentSearchResponse.decodeString(""))
            append(stdgCtpvCd)
            append(RegionResponse.decryptString(""))
            append(srchTypeCd)
            append(QrPaymentSearchResponse.decodeString(""))
        }.toString()
    }
}
