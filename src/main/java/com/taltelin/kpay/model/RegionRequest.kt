/*
 * Immutable region search criteria, where each field defaults to an empty string.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class RegionRequest (
    val srchTypeCd: String = "",
    val stdgCtpvCd: String = "",
    val stdgSggCd: String = ""
): Serializable
