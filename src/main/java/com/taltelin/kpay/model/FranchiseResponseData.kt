package com.taltelin.kpay.model

class FranchiseResponseData {
    companion object {
        /** Hidden-string decoder: its encoding is not in the sources, so it hands back what it is given. */
        @JvmStatic
        fun decodeFooter(encoded: Any): String = encoded as String
    }
}
