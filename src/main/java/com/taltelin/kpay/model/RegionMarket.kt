/*
 * A serializable market record with region codes, whose label starts empty and isChecked false
 * unless given.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class RegionMarket (
    var mrktId: String,
    var mrktNm: String,
    var stdgCtpvCd: String,
    var stdgSggCd: String,
    var label: String = "",
    var isChecked: Boolean = false
): Serializable
