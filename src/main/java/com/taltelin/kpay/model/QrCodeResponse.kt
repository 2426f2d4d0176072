package com.taltelin.kpay.model

import java.io.Serializable

/**
 * 결제용 QR 코드: CPM 결제 토큰과 거래일자 (CPM 결제 확인 조회에 다시 쓴다).
 */
data class QrCodeResponse(
    val cpmQrcdStlmTken: String = "",
    val cpmDlngYmd: String = ""
) : Serializable
