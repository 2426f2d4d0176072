/*
 * Fetches the province and city list through the repository API, with no request parameters.
 */
package com.ai.payment

import com.taltelin.kpay.model.RegionSidoListResponse
import retrofit2.Response

/**
 * 시/도 정보 람다
 */
class RegionSidoListLambda(private val repository: KpayRepository) {
    suspend operator fun invoke(): Response<RegionSidoListResponse> {
        return repository.api.getSidoList()
    }
}
