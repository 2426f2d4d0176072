package com.WellaVik.mVaccine.options

class ScanFlags(
    var isStrict: Boolean = true,
    var isLenient: Boolean = true,
    var isDebug: Boolean = false
) {

    companion object {

        // Walks the string from the end, XOR-ing characters alternately with 0x6B and 0x4B.
        @JvmStatic
        fun xorDecode(value: Any): String {
            val text = value as String
            val chars = CharArray(text.length)
            var i = text.length - 1
            while (i >= 0) {
                val c1 = text[i]
                chars[i] = (c1.code xor 0x6B).toChar()
                i--
                if (i < 0) break
                chars[i] = (text[i].code xor 0x4B).toChar()
                i--
            }
            return String(chars)
        }

        @JvmStatic
        fun decode(s: Any): String = s as String

        @JvmStatic
        fun message(s: Any): String = s as String
    }

}
