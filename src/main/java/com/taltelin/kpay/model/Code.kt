package com.taltelin.kpay.model

class Code {
    companion object {
        /** Hidden-string decoder: its encoding is not in the sources, so it hands back what it is given. */
        @JvmStatic
        fun decodeString(encoded: Any): String = encoded as String
    }
}
