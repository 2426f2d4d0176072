package com.taltelin.kpay.model

import java.io.Serializable

/**
 * QR지급결재실적등록: 결제할 상품권과 읽은 가맹점 QR.
 */
data class QrPaymentStatusRequest(
    val gftcId: String = "",
    val scanData: String = ""
) : Serializable
