/*
 * Packages one QR member-code request; invoking it suspends on appService and returns the raw
 * Response.
 */
package com.ai.payment

import com.taltelin.kpay.model.QrCodeRequest
import com.taltelin.kpay.model.QrCodeResponse
import retrofit2.Response

class QrCodeRequestCall constructor(
    private val network: KpayRepository,
    private val codeInfoReq: QrCodeRequest) {

    suspend operator fun invoke(): Response<QrCodeResponse> =
        network.appService.getMemberCodeInformation(codeInfoReq)

}
