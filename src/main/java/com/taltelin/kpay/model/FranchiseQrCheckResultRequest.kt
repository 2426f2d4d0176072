/*
 * Request data with three string fields, not Serializable; toString interleaves them with decoder
 * results.
 */
package com.taltelin.kpay.model

data class FranchiseQrCheckResultRequest(
    val srvcId: String = "",

    val frcsId: String = "",

    val scanData: String = ""
) {
    override fun toString(): String {
        return "${RegionSigungu.decodeString("")}$srvcId${OcrResponse.decodeDelimiter("")}$frcsId${RegionSigungu.decodeString("")}$scanData${OcrResponse.decodeDelimiter("")}"
    }
}
