/*
 * Holds a character unscrambler and four Base64 calls that use flag 11 for output and 8 for input.
 */
package com.priretec.onepass.fido.uaf.util;

/**
 * A helper class for URL-safe Base64 encoding and decoding.
 */
public class Base64URLHelper {

	/**
	 * obj must be a String; pairs run from the end, so length 3 XORs indexes 2 and 0 with 0x0E and
	 * index 1 with 0x36.
	 */
	public static String unscrambleString(Object obj) {
		String cStr = (String) obj;
		int length = cStr.length();
		char[] chars = new char[length];

		for (int i = length - 1; i >= 0; i -= 2) {

			chars[i] = (char) (cStr.charAt(i) ^ 0x0E);

			if (i - 1 < 0)
				break;

			chars[i - 1] = (char)(cStr.charAt(i - 1) ^ 0x36);
		}

		return new String(chars);
	}

	public static String toBase64Url(byte[] bytes) {
		return Base64.C(bytes, 11);
	}

	public static byte[] fromBase64Url(String text) {
		return Base64.C(text, 8);
	}

	public static byte[] toBase64UrlBytes(byte[] bytes) {
		return Base64.m(bytes, 11);
	}

	public static byte[] fromBase64UrlBytes(byte[] bytes) {
		return Base64.C_2(bytes, 8);
	}

}
