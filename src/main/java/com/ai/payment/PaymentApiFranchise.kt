/*
 * Retrofit interface with one suspending call that posts franchise store data.
 */
package com.ai.payment

import com.taltelin.kpay.model.FranchiseStoreOut
import com.taltelin.kpay.model.FranchiseStoreResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApiFranchise {

    /**
     * Sends franchiseStoreOut as the request body to api/test, resolved against the base URL.
     */
    @ApiVersion
    @POST("api/test")
    suspend fun postFranchiseStore(
        @Body franchiseStoreOut: FranchiseStoreOut
    ): Response<FranchiseStoreResponse>
}
