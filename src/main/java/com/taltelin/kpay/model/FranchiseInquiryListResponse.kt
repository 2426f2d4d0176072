package com.taltelin.kpay.model

import java.io.Serializable

/** The search conditions the franchise screens offer: per filter, its code, name and choices. */
data class FranchiseInquiryListResponse(
    val inquiryList: List<Inquiry> = listOf()
) : Serializable
