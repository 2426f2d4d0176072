/*
 * Holds a banner's title, link and image strings, plus a static helper that turns encoded text
 * back into plain text.
 */
package com.WellaVik.mVaccine.b2b2c.banner

class BannerItem(
	@JvmField var title: String,
	@JvmField var linkUrl: String,
	@JvmField var imageUrl: String
) {
	companion object {
		// Reverses the alternating XOR applied to obfuscated strings
		@JvmStatic
		fun decode(o: Any?): String {
			// Throws if o is null or not a String.
			val value = o as String
			val length = value.length
			val result = CharArray(length)

			var i = length
			// Works from the end in pairs, so for length 3, indexes 2, 1 and 0 use 0x57, 0x3b and
			// 0x57.
			while (--i >= 0) {
				var miss : Char = value[i]
				result[i] = (miss.code xor 0x57).toChar()

				if (--i < 0) {
					break
				}

				miss = value[i]
				result[i] = (miss.code xor 0x3b).toChar()
			}

			return String(result)
		}
	}
}
