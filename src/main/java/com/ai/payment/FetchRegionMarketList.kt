/*
 * Looks up markets for the held RegionMarketListRequest through the app service's getMarketList.
 */
package com.ai.payment

import com.taltelin.kpay.model.RegionMarketListRequest
import com.taltelin.kpay.model.RegionMarketListResponse
import retrofit2.Response

class FetchRegionMarketList(
    private val repository: KpayRepository,
    private val request: RegionMarketListRequest,
) {
    /**
     * The class keeps no result, so each call goes to the service again.
     */
    suspend operator fun invoke(): Response<RegionMarketListResponse> =
        KpayRepository.appServiceOf(repository).getMarketList(request)
}
