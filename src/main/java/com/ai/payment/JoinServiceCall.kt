/*
 * Forwards a service join request to the repository's app service and returns the unparsed
 * response.
 */
package com.ai.payment

import com.taltelin.kpay.model.ServiceJoinIn
import com.taltelin.kpay.model.ServiceJoinResponse

import retrofit2.Response

suspend fun joinServiceCall(
    services: KpayRepository,
    request: ServiceJoinIn,
): Response<ServiceJoinResponse> {
    return services._appService.registerService(request)
}
