/*
 * Sends the QrPaymentStatusRequest fixed at construction through the app service's
 * submitQrPaymentStatus.
 */
package com.ai.payment

import com.taltelin.kpay.model.QrPaymentStatusRequest
import com.taltelin.kpay.model.QrPaymentStatusResponse
import retrofit2.Response

class FetchQrPaymentStatus(
    private val repository: KpayRepository,
    private val request: QrPaymentStatusRequest,
) {
    /**
     * Calling invoke again resends the same request object and returns a new Response.
     */
    suspend operator fun invoke(): Response<QrPaymentStatusResponse> =
        KpayRepository.appServiceOf(repository).submitQrPaymentStatus(request)
}
