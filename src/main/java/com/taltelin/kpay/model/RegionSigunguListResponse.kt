package com.taltelin.kpay.model

import java.io.Serializable

data class RegionSigunguListResponse(
    val sigunguList: List<RegionSigungu> = listOf()
) : Serializable
