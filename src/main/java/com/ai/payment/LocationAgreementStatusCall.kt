/*
 * Wraps one location-agreement-status request as a callable object; invoking it suspends on
 * appService and returns the raw Retrofit Response.
 */
package com.ai.payment

import com.taltelin.kpay.model.LocationAgreementStatusIn
import com.taltelin.kpay.model.LocationAgreementStatusResponse
import retrofit2.Response

class LocationAgreementStatusCall constructor(
    private val network: KpayRepository,
    private val locationAgreementStatusIn: LocationAgreementStatusIn) {

    suspend operator fun invoke(): Response<LocationAgreementStatusResponse> =
        network.appService.getLocationAgreementStatus(locationAgreementStatusIn)

}
