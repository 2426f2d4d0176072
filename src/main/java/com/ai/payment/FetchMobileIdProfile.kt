/*
 * Loads the mobile ID profile through the repository's app service and returns the Response
 * unchanged.
 */
package com.ai.payment

import com.taltelin.kpay.model.MobileIdProfile
import retrofit2.Response

class FetchMobileIdProfile(
    private val repository: KpayRepository,
) {
    suspend operator fun invoke(): Response<MobileIdProfile> =
        KpayRepository.appServiceOf(repository).getMobileIdProfile()
}
