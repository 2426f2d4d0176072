/*
 * A serializable market record carrying both region codes and region names, whose label defaults
 * to empty and isChecked to false.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class RegionResponse(
    var mrktId: String,
    var mrktNm: String,
    var stdgCtpvCd: String,
    var stdgSggCd: String,
    var ctpvNm: String,
    var sggNm: String,
    var label: String = "",
    var isChecked: Boolean = false
): Serializable
