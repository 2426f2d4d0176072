/*
 * Holds a request and, when invoked, awaits appService.getFranchiseCpmCheckResult with it, handing
 * back the Retrofit Response so the caller can inspect status and body.
 */
package com.ai.payment

import com.taltelin.kpay.model.FranchiseQrCheckResultRequest
import com.taltelin.kpay.model.FranchiseQrCheckResultResponse

import retrofit2.Response

class FranchiseQrCheckLambda(
    private val repository: KpayRepository,
    private val request: FranchiseQrCheckResultRequest,
) : suspend () -> Response<FranchiseQrCheckResultResponse> {
    override suspend operator fun invoke(): Response<FranchiseQrCheckResultResponse> =
        repository.appService.getFranchiseCpmCheckResult(request)
}
