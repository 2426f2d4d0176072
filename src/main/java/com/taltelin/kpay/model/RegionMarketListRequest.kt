package com.taltelin.kpay.model

import java.io.Serializable

data class RegionMarketListRequest(
    val stdgCtpvCd: String = "",
    val stdgSggCd: String = ""
) : Serializable
