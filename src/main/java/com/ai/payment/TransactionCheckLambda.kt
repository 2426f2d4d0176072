/*
 * Binds a TransactionCheckResultIn to appService.checkTransactionResult; each invocation performs
 * that suspend call and returns the Retrofit Response without inspecting it.
 */
package com.ai.payment

import com.taltelin.kpay.model.TransactionCheckResultIn
import com.taltelin.kpay.model.TransactionCheckResultResponse

import retrofit2.Response

class TransactionCheckLambda(
    private val repository: KpayRepository,
    private val request: TransactionCheckResultIn,
) : suspend () -> Response<TransactionCheckResultResponse> {
    override suspend operator fun invoke(): Response<TransactionCheckResultResponse> =
        repository.appService.checkTransactionResult(request)
}
