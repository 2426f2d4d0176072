package com.taltelin.kpay.model

import java.io.Serializable

/**
 * 결제잔액 부족여부 조회: 결제할 상품권.
 */
data class MerchantQrStatusRequest(
    val gftcId: String = ""
) : Serializable
