package com.taltelin.kpay.model

import java.io.Serializable

/** The franchises a list request finds. (The wire names of the backend's fields are not in the sources.) */
data class FranchiseResponse(
    val frcsList: List<Franchise> = listOf()
) : Serializable
