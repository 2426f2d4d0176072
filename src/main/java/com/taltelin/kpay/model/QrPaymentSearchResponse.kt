package com.taltelin.kpay.model

/**
 * CPM 결제 확인 조회 결과.
 */
data class QrPaymentSearchResponse(
    val dma_out: QrPaymentSearchData? = null
) {
    companion object {
        /** Hidden-string decoder: its encoding is not in the sources, so it hands back what it is given. */
        @JvmStatic
        fun decodeString(encoded: Any): String = encoded as String
    }
}
