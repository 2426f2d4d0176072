package com.taltelin.kpay.model

import java.io.Serializable

data class RegionSidoListResponse(
    val sidoList: List<RegionSido> = listOf()
) : Serializable
