package com.taltelin.kpay.model

import java.io.Serializable

/**
 * 사용할 상품권과 그 잔액.
 */
data class GiftCardUseOut(
    val giftCardType: String = "",
    val balance: String = ""
) : Serializable
