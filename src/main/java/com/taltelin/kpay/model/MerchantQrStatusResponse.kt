package com.taltelin.kpay.model

import java.io.Serializable

/**
 * 결제잔액 부족여부: resultYn 이 Y 이면 잔액이 부족하다.
 */
data class MerchantQrStatusResponse(
    val dma_out: BalanceData? = null
) : Serializable
