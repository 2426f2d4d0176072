/*
 * Carries three file-scan settings: whether to update the pattern, an optional update URL, and
 * whether to check the network. Builder sets each one through chained calls, and build copies them
 * onto a new instance. decode restores encoded text.
 */
package com.WellaVik.mVaccine.b2b2c.data

class FileScanOption(var updatePattern: Boolean = true, var updateUrl : String? = null, var checkNetwork : Boolean = true) {

	companion object {
		// Reverses the alternating XOR applied to obfuscated strings
		@JvmStatic
		fun decode(o: Any?): String {
			// Throws if o is null or not a String.
			val value = o as String
			val length = value.length
			val result = CharArray(length)

			var i = length
			// Works from the end, so index 0 gets 0x04 when the length is even and 0x4b when it is
			// odd.
			while (--i >= 0) {
				var miss: Char = value[i]
				result[i] = (miss.code xor 0x4b).toChar()

				if (--i < 0) {
					break
				}

				miss = value[i]
				result[i] = (miss.code xor 0x04).toChar()
			}

			return String(result)
		}
	}

	class Builder {

		private var updatePattern = true
		/**
		 * Starts empty, so build gives "" rather than the constructor's null default unless
		 * setUpdateUrl is called.
		 */
		private var updateUrl: String? = ""
		private var checkNetwork = true

		fun setUpdatePattern(updatePattern: Boolean): Builder {
			this.updatePattern = updatePattern
			return this
		}

		fun setUpdateUrl(updateUrl: String): Builder {
			this.updateUrl = updateUrl
			return this
		}

		fun setCheckNetwork(checkNetwork: Boolean): Builder {
			this.checkNetwork = checkNetwork
			return this
		}

		fun build(): FileScanOption {
			// Built with defaults first, then every field is overwritten from the builder.
			val fileScanOption = FileScanOption()
			fileScanOption.updatePattern = updatePattern
			fileScanOption.updateUrl = updateUrl
			fileScanOption.checkNetwork = checkNetwork
			return fileScanOption
		}
	}
}
