/*
 * Carries mutable region strings, all defaulting to empty, plus an isChecked flag starting false;
 * Serializable allows Java serialization of instances.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class RegionEupMyeonDong(
    var stdgNm: String = "",
    var stdgCd: String = "",
    var sggNm: String = "",
    var stdgSggCd: String = "",
    var sttyEmdNm: String = "",
    var stdgEmdCd: String = "",
    var label: String = "",
    var isChecked: Boolean = false

) : Serializable
