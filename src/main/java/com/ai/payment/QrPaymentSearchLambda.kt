/*
 * Holds a QR payment search request and sends it to the settlement-result endpoint when invoked.
 */
package com.ai.payment

import com.taltelin.kpay.model.QrPaymentSearchRequest
import com.taltelin.kpay.model.QrPaymentSearchResponse
import retrofit2.Response

/**
 * QR 결제 조회 람다
 */
class QrPaymentSearchLambda(
    private val repository: KpayRepository,
    private val request: QrPaymentSearchRequest
) {
    /**
     * Suspends until the API answers, then hands back the unparsed Retrofit response.
     */
    suspend operator fun invoke(): Response<QrPaymentSearchResponse> {
        return repository.api
            .searchCpmSettlementResult(request)
    }
}
