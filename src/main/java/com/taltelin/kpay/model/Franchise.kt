package com.taltelin.kpay.model

import java.io.Serializable

/**
 * 가맹점 목록의 한 항목.
 */
data class Franchise(
    val frcsNm: String? = null,
    val frcsAddr: String? = null,
    val frcsTelno: String? = null,
    val frcsClsfNm: String? = null,
    val frcsTpbizNm: String? = null,
    val mrktNm: String? = null,
    val mrktTypeNm: String? = null,
    val newFrcsYn: String? = null,
    val promotCsbkYn: String? = null,
    val promotDiscYn: String? = null,
    val cupnRegYn: String? = null,
    val itrstFrcsYn: String? = null,
    val qrStlmPsbltyYn: String? = null,
    val barcodeStlmPsbltyYn: String? = null,
    val cardStlmPsbltyYn: String? = null,
    val rmotStlmPvsnYn: String? = null,
    val crcoNm: String? = null,
    val gftcNm: String? = null,
    val polexpNm: String = "",
    val lat: String = "",
    val lot: String = "",
    val frcsId: String? = null
) : Serializable {
    companion object {
        /** Hidden-string decoder: its encoding is not in the sources, so it hands back what it is given. */
        @JvmStatic
        fun decodeXorString(encoded: Any): String = encoded as String
    }
}
