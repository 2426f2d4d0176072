/*
 * Fetches the disability notice through the repository's app service; it takes no input and
 * returns the Response as is.
 */
package com.ai.payment

import com.taltelin.kpay.model.DisabilityNoticeInfoResponse
import retrofit2.Response

class FetchDisabilityNoticeInfo(
    private val repository: KpayRepository,
) {
    suspend operator fun invoke(): Response<DisabilityNoticeInfoResponse> =
        KpayRepository.appServiceOf(repository).getDisabilityNotice()
}
