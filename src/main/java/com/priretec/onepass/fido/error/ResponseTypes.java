/*
 * Predicates that read the first two bytes of an array as a little-endian short and compare it to
 * a fixed value from 0 to 7. Any read failure, such as a null or a one-byte array, is swallowed
 * and reported as false. A false result therefore does not tell a mismatch from unreadable input.
 */
package com.priretec.onepass.fido.error;

import com.priretec.onepass.fido.bytes.ByteUtils;

public class ResponseTypes {

	public static boolean isType0(byte[] bytes) {
		try {
			// {0x02, 0x00} reads as 2 and satisfies isType2; {0x00, 0x02} reads as 512 and matches
			// none of these.
			short responseType = ByteUtils.readLeadingShort(bytes);
			return responseType == 0;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isType1(byte[] bytes) {
		try {
			short responseType = ByteUtils.readLeadingShort(bytes);
			return responseType == 1;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isType2(byte[] bytes) {
		try {
			short responseType = ByteUtils.readLeadingShort(bytes);
			return responseType == 2;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isType4(byte[] bytes) {
		try {
			short responseType = ByteUtils.readLeadingShort(bytes);
			return responseType == 4;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isType3(byte[] bytes) {
		try {
			short responseType = ByteUtils.readLeadingShort(bytes);
			return responseType == 3;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isType5(byte[] bytes) {
		try {
			short responseType = ByteUtils.readLeadingShort(bytes);
			return responseType == 5;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isType6(byte[] bytes) {
		try {
			short responseType = ByteUtils.readLeadingShort(bytes);
			return responseType == 6;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isType7(byte[] bytes) {
		try {
			short responseType = ByteUtils.readLeadingShort(bytes);
			return responseType == 7;
		} catch (Exception e) {
		}
		return false;
	}
}
