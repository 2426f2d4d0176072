/*
 * Wraps appService.getBalanceInsufficiency with a fixed request as a suspend function; every
 * invocation issues the same call and returns its Retrofit Response.
 */
package com.ai.payment

import com.taltelin.kpay.model.MerchantQrStatusRequest
import com.taltelin.kpay.model.MerchantQrStatusResponse

import retrofit2.Response

class MerchantQrStatusLambda(
    private val repository: KpayRepository,
    private val request: MerchantQrStatusRequest,
) : suspend () -> Response<MerchantQrStatusResponse> {
    override suspend operator fun invoke(): Response<MerchantQrStatusResponse> =
        repository.appService.getBalanceInsufficiency(request)
}
