package com.taltelin.kpay.model

import java.io.Serializable

/** Whether the member has agreed to the location-based service terms. */
data class LocationAgreementStatusResponse(
    val trmsAgreeYn: String = ""
) : Serializable
