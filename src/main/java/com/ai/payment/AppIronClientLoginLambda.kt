/*
 * Wraps one client login call so a caller can run it as a suspend function against a fixed
 * request.
 */
package com.ai.payment

import com.taltelin.kpay.model.AppIronClientLoginRequest
import com.taltelin.kpay.model.AppIronClientLoginResponse
import retrofit2.Response

/**
 * 로그인 람다
 */
class AppIronClientLoginLambda(
    private val repository: KpayRepository,
    private val request: AppIronClientLoginRequest
) {
    /**
     * Returns the raw Retrofit response, so checking the status and error body is left to the
     * caller.
     */
    suspend operator fun invoke(): Response<AppIronClientLoginResponse> {
        return repository.api.clientLogin(request)
    }
}
