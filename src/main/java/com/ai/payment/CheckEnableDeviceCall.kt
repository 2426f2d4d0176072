/*
 * Runs the device-enable check through the repository's app service and returns the raw Retrofit
 * response.
 */
package com.ai.payment

import com.taltelin.kpay.model.CheckEnableDeviceResponse

import retrofit2.Response

suspend fun checkEnableDeviceCall(
    services: KpayRepository,
): Response<CheckEnableDeviceResponse> {
    return services._appService.checkEnableDevice()
}
