/*
 * Binds one franchise-store request and, when invoked, posts it through repository.appServiceOf(),
 * returning the Retrofit Response without inspecting it.
 */
package com.ai.payment

import com.taltelin.kpay.model.FranchiseStoreOut
import com.taltelin.kpay.model.FranchiseStoreResponse

import retrofit2.Response

internal class FranchiseStoreCall(
    private val repository: KpayRepository,
    private val storeRequest: FranchiseStoreOut
) {
    suspend operator fun invoke(): Response<FranchiseStoreResponse> =
        repository.appServiceOf().postFranchiseStore(storeRequest)
}
