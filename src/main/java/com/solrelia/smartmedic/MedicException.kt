package com.solrelia.smartmedic

/**
 * Base exception for SmartMedic-related failures.
 */
class MedicException : Exception {
    constructor() : super()
    constructor(msg: String) : super(msg)
    constructor(cause: Exception) : super(cause)

    companion object {
        /**
         * Decodes a string pairwise from its end: the last char of each pair is XOR-ed
         * with `0x58`, the one before it with `0x6a`.
         */
        @JvmStatic
        fun decode(o: Any?): String {
            val s = o as String
            val out = CharArray(s.length)
            var i = s.length - 1
            while (i >= 0) {
                out[i] = (s[i].code xor 0x58).toChar()
                val prev = i - 1
                if (prev < 0) break
                i -= 2
                out[prev] = (s[prev].code xor 0x6a).toChar()
            }
            return String(out)
        }

        @JvmStatic
        fun get(o: Any?): String = o as String
    }
}
