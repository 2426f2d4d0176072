/*
 * Wraps one connection-image-info request so it can be invoked later as a suspend call that
 * forwards it to repository.appServiceOf() and returns the raw Response.
 */
package com.ai.payment

import com.taltelin.kpay.model.ConnectionImageInfoRequest
import com.taltelin.kpay.model.ConnectionImageInfoResponse

import retrofit2.Response

internal class ConnectionImageInfoCall(
    private val repository: KpayRepository,
    private val request: ConnectionImageInfoRequest
) {
    suspend operator fun invoke(): Response<ConnectionImageInfoResponse> =
        repository.appServiceOf().getConnectionImageInfo(request)
}
