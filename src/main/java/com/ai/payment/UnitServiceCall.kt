/*
 * Calls the app service's testTimeout endpoint, whose response carries no usable body.
 */
package com.ai.payment

import retrofit2.Response

suspend fun unitServiceCall(
    services: KpayRepository,
): Response<Unit> {
    return services._appService.testTimeout()
}
