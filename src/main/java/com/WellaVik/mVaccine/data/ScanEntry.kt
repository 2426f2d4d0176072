/*
 * Holds a scanned item's path, name, hash and status, and gives static helpers that cast a value
 * to String, one of them also XOR-ing each character with a key chosen by its position from the
 * end.
 */
package com.WellaVik.mVaccine.data

data class ScanEntry(
    var path: String,
    var name: String,
    var hash: String,
    var status: String
) {
    companion object {
        /**
         * Decodes an obfuscated string: walking from the end, characters are XOR-ed
         * alternately with 0x51 and 0x27.
         */
        @JvmStatic
        fun decode(value: Any): String {
            // A value that is not a String throws ClassCastException here.
            val s = value as String
            val length = s.length
            val chars = CharArray(length)
            var i = length - 1
            while (i >= 0) {
                val prev = i - 1
                chars[i] = (s[i].code xor 0x51).toChar()
                // With an odd length, index 0 takes the 0x51 key and the loop stops; length 3
                // gives keys 0x51, 0x27, 0x51 for indices 0, 1, 2.
                if (prev < 0) {
                    break
                }
                i -= 2
                chars[prev] = (s[prev].code xor 0x27).toChar()
            }
            return String(chars)
        }

        @JvmStatic
        fun decodeObject(s: Any): String = s as String
    }
}
