/*
 * Holds one location-agreement update request and, when invoked, posts it through
 * repository.appServiceOf(), returning the unchecked Retrofit Response to the caller.
 */
package com.ai.payment

import com.taltelin.kpay.model.LocationAgreementStatusUpdateIn
import com.taltelin.kpay.model.LocationAgreementStatusUpdateResponse

import retrofit2.Response

internal class LocationAgreementUpdateCall(
    private val repository: KpayRepository,
    private val request: LocationAgreementStatusUpdateIn
) {
    suspend operator fun invoke(): Response<LocationAgreementStatusUpdateResponse> =
        repository.appServiceOf().updatePositionBasicTermsAgree(request)
}
