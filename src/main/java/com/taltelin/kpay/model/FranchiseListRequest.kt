package com.taltelin.kpay.model

import java.io.Serializable

/** A franchise list request: by name, near a place, in a region or market, under chosen conditions. */
data class FranchiseListRequest(
    val frcsNm: String = "",
    val lat: String = "",
    val lot: String = "",
    val stdgCtpvCd: String = "",
    val stdgSggCd: String = "",
    val stdgEmdCd: String = "",
    val mrktId: String = "",
    val inquiryList: List<Inquiry> = listOf()
) : Serializable
