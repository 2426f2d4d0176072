package com.taltelin.kpay.model

import java.io.Serializable

data class DisabilityNoticeInfoResponse(
    val dma_out: DisabilityNoticeInfo? = null
) : Serializable
