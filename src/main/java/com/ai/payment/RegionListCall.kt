/*
 * Sends a region request to the market list search and returns the raw Retrofit response.
 */
package com.ai.payment

import com.taltelin.kpay.model.RegionListResponse
import com.taltelin.kpay.model.RegionRequest

import retrofit2.Response

suspend fun regionListCall(
    services: KpayRepository,
    request: RegionRequest,
): Response<RegionListResponse> {
    return services._appService.getMarketListSearch(request)
}
