/*
 * Fetches the eup-myeon-dong region list for the request given at construction, through
 * getEupMyeonDongList.
 */
package com.ai.payment

import com.taltelin.kpay.model.RegionEupMyeonDongListRequest
import com.taltelin.kpay.model.RegionEupMyeonDongListResponse
import retrofit2.Response

class FetchRegionEupMyeonDongList(
    private val repository: KpayRepository,
    private val request: RegionEupMyeonDongListRequest,
) {
    /**
     * Each call returns a new Response, and nothing is cached between invocations.
     */
    suspend operator fun invoke(): Response<RegionEupMyeonDongListResponse> =
        KpayRepository.appServiceOf(repository).getEupMyeonDongList(request)
}
