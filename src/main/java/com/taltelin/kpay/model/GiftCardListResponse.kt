package com.taltelin.kpay.model

import java.io.Serializable

/**
 * 회원의 상품권 목록.
 */
data class GiftCardListResponse(
    val dma_out: List<GiftCard> = emptyList()
) : Serializable
