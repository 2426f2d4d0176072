/*
 * Suspend function object wrapping appService.getFranchiseList with a fixed request; it returns
 * the Retrofit Response unchanged and leaves success and body checks to the caller.
 */
package com.ai.payment

import com.taltelin.kpay.model.FranchiseListRequest
import com.taltelin.kpay.model.FranchiseResponse

import retrofit2.Response

class FranchiseListLambda(
    private val repository: KpayRepository,
    private val request: FranchiseListRequest,
) : suspend () -> Response<FranchiseResponse> {
    override suspend operator fun invoke(): Response<FranchiseResponse> =
        repository.appService.getFranchiseList(request)
}
