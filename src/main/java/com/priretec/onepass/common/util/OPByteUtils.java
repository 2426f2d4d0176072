/*
 * Byte and character conversion helpers: per-element casts between byte and char arrays, hex
 * formatting, copying, zero-filling, and emptiness checks for strings, byte arrays and string
 * arrays. The hex formatter builds its letter digits through the XOR unscramble helpers of this
 * class and of OPResultCode, alternating between them.
 */
package com.priretec.onepass.common.util;

import com.priretec.onepass.common.error.OPResultCode;

import java.util.Arrays;

public class OPByteUtils {
	// Walks the string from the end, XOR-ing characters alternately with 0x47 and 0x55
	public static String unscrambleString(String str) {

		char[] unscrambleText = new char[str.length()];

		for (int i = str.length() - 1; i >= 0; i -= 2) {
			unscrambleText[i] = (char) (str.charAt(i) ^ 'G');
			if (i >= 1) {
				unscrambleText[i - 1] = (char) (str.charAt(i - 1) ^ 85);
			}
		}
		return new String(unscrambleText);
	}

	public static char[] byteArrayToCharArray(byte[] ba) {
		char[] chars = new char[ba.length];
		int index;
		for(index = 0; index < ba.length; ++index) {
			// The cast sign-extends, so byte -1 becomes char 0xFFFF rather than 0x00FF.
			chars[index] = (char)ba[index];
		}

		return chars;
	}

	public static String byteArrayToHexString(byte[] ba) {
		String hexString;
		// Null and zero-length input both return null, not an empty string.
		if(ba == null || ba.length <= 0) {
			hexString = null;
		} else {
			String[] hexDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7"
				, "8", "9", OPByteUtils.unscrambleString(""), OPResultCode.unscrambleString(""), OPByteUtils.unscrambleString(""), OPResultCode.unscrambleString(""), OPByteUtils.unscrambleString(""), OPResultCode.unscrambleString("")};
			StringBuffer buffer = new StringBuffer(ba.length * 2);
			int index = 0;
			while(index < ba.length) {
				// The final mask with 15 clears the sign bits left by the byte casts. For byte
				// 0xA7, the high nibble becomes index 10 and the low nibble index 7, giving
				// hexDigits[10] followed by 7.
				buffer.append(hexDigits[((byte)(((byte)(ba[index] & 240)) >>> 4)) & 15]);
				buffer.append(hexDigits[((byte)(ba[index] & 15))]);
				index++;
			}

			hexString = new String(buffer);
		}

		return hexString;
	}

	public static byte[] charArrayToByteArray(char[] chars) {
		int index = 0;
		byte[] bytes = new byte[chars.length];
		while(true) {
			int length = chars.length;
			if(index >= length) {
				break;
			}

			// Keeps only the low eight bits, so it undoes byteArrayToCharArray but truncates chars
			// above 0xFF.
			bytes[index] = (byte)chars[index];
			++index;
		}

		return bytes;
	}

	public static boolean compareByteArray(byte[] ba1, byte[] ba2) {
		return Arrays.equals(ba1, ba2);
	}

	public static void copyByteArray(byte[] src, byte[] dest) {
		// dest must hold at least src.length bytes, or System.arraycopy throws
		// IndexOutOfBoundsException.
		System.arraycopy(src, 0, dest, 0, src.length);
	}

	public static void initByteArray(byte[] ba) {
		if(ba != null) {
			Arrays.fill(ba, ((byte)0));
		}
	}

	public static boolean isEmpty(String str) {
		boolean empty = (str == null || str.isEmpty() ? true : false);
		return empty;
	}

	public static boolean isEmpty(byte[] ba) {
		boolean empty = (ba == null || ba.length <= 0 ? true : false);
		return empty;
	}

	public static boolean isEmpty(String[] strArr) {
		boolean empty = (strArr == null || strArr.length <= 0 ? true : false);
		return empty;
	}
}
