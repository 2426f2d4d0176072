/*
 * Binds one request to appService.execInterestFranchise so the call can be passed around as a
 * suspend function; each invocation repeats the call with the same request.
 */
package com.ai.payment

import com.taltelin.kpay.model.FavoriteFranchiseListRequest
import com.taltelin.kpay.model.FavoriteFranchiseListResponse

import retrofit2.Response

class FavoriteFranchiseListLambda(
    private val repository: KpayRepository,
    private val request: FavoriteFranchiseListRequest,
) : suspend () -> Response<FavoriteFranchiseListResponse> {
    override suspend operator fun invoke(): Response<FavoriteFranchiseListResponse> =
        repository.appService.execInterestFranchise(request)
}
