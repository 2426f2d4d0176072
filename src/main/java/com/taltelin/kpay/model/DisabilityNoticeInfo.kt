/*
 * Serializable data holder pairing two string fields with a nested DisabilityNoticeSubInfo;
 * toString joins the field values between strings returned by decoder helpers of other classes.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class DisabilityNoticeInfo(
    val mobIdcUseYn: String = "",

    val expsrYnCd: String = "",

    val noticeData: DisabilityNoticeSubInfo
) : Serializable {
    override fun toString(): String {
        return StringBuilder(RegionSigungu.decodeString(""))
            .append(mobIdcUseYn)
            .append(ConnectionImageInfo.decodeText(""))
            .append(expsrYnCd)
            .append(RegionSigungu.decodeString(""))
            .append(noticeData)
            .append(ConnectionImageInfo.decodeText(""))
            .toString()
    }
}
