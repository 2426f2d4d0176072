package com.taltelin.kpay.model

import java.io.Serializable

data class RegionMarketListResponse(
    val marketList: List<RegionMarket> = listOf()
) : Serializable
