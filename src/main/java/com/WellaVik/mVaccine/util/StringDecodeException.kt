/*
 * Defines an exception type whose companion also holds two static string helpers: `decode`, which
 * XORs characters, and `errorMessage`, which returns its argument cast to `String`.
 */
package com.WellaVik.mVaccine.util

class StringDecodeException : Exception {
    constructor() : super() {}

    constructor(exception: Exception) : super(exception) {}

    constructor(str: String) : super(str) {}

    companion object {
        // XORs characters from the end, alternating keys 0xD and 0x3D
        @JvmStatic
        fun decode(str: Any): String {
            // A non-String argument throws `ClassCastException`. Because XOR undoes itself,
            // decoding the result again gives back the input.
            val a = (str as String).toCharArray()
            // For a 3-char input, index 2 gets 0xD, index 1 gets 0x3D and index 0 gets 0xD, so the
            // last character always takes 0xD.
            var i = a.size - 1
            while (i >= 0) {
                a[i] = (a[i].toInt() xor 0xD).toChar()
                if (i - 1 >= 0) {
                    a[i - 1] = (a[i - 1].toInt() xor 0x3D).toChar()
                }
                i -= 2
            }
            return String(a)
        }

        @JvmStatic
        fun errorMessage(s: Any): String = s as String
    }
}
