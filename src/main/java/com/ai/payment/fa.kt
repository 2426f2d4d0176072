package com.ai.payment

object fa {
    /** Hidden-string decoder: its encoding is not in the sources, so it hands back what it is given. */
    @JvmStatic
    fun qB(encoded: Any): String = encoded as String
}
