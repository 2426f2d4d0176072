package com.taltelin.kpay.model

import java.io.Serializable

data class RegionEupMyeonDongListResponse(
    val eupMyeonDongList: List<RegionEupMyeonDong> = listOf()
) : Serializable
