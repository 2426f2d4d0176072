package com.taltelin.kpay.model

import java.io.Serializable

/**
 * 가맹점QR확인결과조회: 읽은 가맹점 QR.
 */
data class QrCheckResultRequest(
    val scanData: String = ""
) : Serializable
