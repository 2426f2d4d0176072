/*
 * Passes the ServiceCancel given at construction to the app service's releaseService on each
 * invocation.
 */
package com.ai.payment

import com.taltelin.kpay.model.ServiceCancel
import com.taltelin.kpay.model.ServiceCancelResponse
import retrofit2.Response

class CancelService(
    private val repository: KpayRepository,
    private val cancel: ServiceCancel,
) {
    /**
     * The Response is returned unchanged, so the caller handles any failure.
     */
    suspend operator fun invoke(): Response<ServiceCancelResponse> =
        KpayRepository.appServiceOf(repository).releaseService(cancel)
}
