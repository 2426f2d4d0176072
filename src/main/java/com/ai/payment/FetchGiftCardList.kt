/*
 * Requests the gift card list through the repository's app service and hands the Response straight
 * to the caller.
 */
package com.ai.payment

import com.taltelin.kpay.model.GiftCardListResponse
import retrofit2.Response

class FetchGiftCardList(
    private val repository: KpayRepository,
) {
    suspend operator fun invoke(): Response<GiftCardListResponse> =
        KpayRepository.appServiceOf(repository).getGiftCardList()
}
