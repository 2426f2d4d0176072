package com.taltelin.kpay.network

class LandResponse {
    companion object {
        /** Hidden-string decoders: their encoding is not in the sources, so they hand back what they are given. */
        @JvmStatic
        fun decodeString(encoded: Any): String = encoded as String

        @JvmStatic
        fun bC(encoded: Any): String = encoded as String
    }
}
