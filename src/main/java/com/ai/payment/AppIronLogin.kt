/*
 * Sends one AppIronLoginRequest through the repository's app service on each invocation.
 */
package com.ai.payment

import com.taltelin.kpay.model.AppIronLoginRequest
import com.taltelin.kpay.model.AppIronLoginResponse
import retrofit2.Response

class AppIronLogin(
    private val repository: KpayRepository,
    private val request: AppIronLoginRequest,
) {
    /**
     * The Response is returned as is, so status and body checks fall to the caller.
     */
    suspend operator fun invoke(): Response<AppIronLoginResponse> =
        KpayRepository.appServiceOf(repository).appIronLogin(request)
}
