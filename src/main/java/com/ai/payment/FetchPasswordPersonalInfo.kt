/*
 * Submits the PasswordPersonalInfo held since construction to checkPasswordPersonalInfo, so every
 * invoke resends the same object.
 */
package com.ai.payment

import com.taltelin.kpay.model.PasswordPersonalInfo
import com.taltelin.kpay.model.PasswordPersonalInfoResponse
import retrofit2.Response

class FetchPasswordPersonalInfo(
    private val repository: KpayRepository,
    private val info: PasswordPersonalInfo,
) {
    /**
     * Status and body checks on the Response are left to the caller.
     */
    suspend operator fun invoke(): Response<PasswordPersonalInfoResponse> =
        KpayRepository.appServiceOf(repository).checkPasswordPersonalInfo(info)
}
