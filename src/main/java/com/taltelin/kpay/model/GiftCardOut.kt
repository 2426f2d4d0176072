package com.taltelin.kpay.model

import java.io.Serializable

/**
 * 선택 가능한 상품권.
 */
data class GiftCardOut(
    val name: String = ""
) : Serializable
