/*
 * Holds two read-only string codes, each defaulting to empty, and supports Java serialization.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class RegionEupMyeonDongListRequest(
    val stdgCtpvCd: String = "",
    val stdgSggCd: String = ""
) : Serializable
