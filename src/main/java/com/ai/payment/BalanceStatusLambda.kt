/*
 * Adapts one fixed request into a suspend function object: each invocation calls
 * appService.getMyFranchiseQrYn on the repository and returns the raw Retrofit Response.
 */
package com.ai.payment

import com.taltelin.kpay.model.BalanceStatusRequest
import com.taltelin.kpay.model.BalanceStatusResponse

import retrofit2.Response

class BalanceStatusLambda(
    private val repository: KpayRepository,
    private val request: BalanceStatusRequest,
) : suspend () -> Response<BalanceStatusResponse> {
    override suspend operator fun invoke(): Response<BalanceStatusResponse> =
        repository.appService.getMyFranchiseQrYn(request)
}
