package com.taltelin.kpay.model

/**
 * My가맹점QR가능여부: resultYn 이 Y 이면 가맹점 QR 결제를 할 수 있다.
 */
data class BalanceStatusResponse(
    val dma_out: Data? = null
) {
    companion object {
        /** Hidden-string decoder: its encoding is not in the sources, so it hands back what it is given. */
        @JvmStatic
        fun ZA(encoded: Any): String = encoded as String
    }
}
