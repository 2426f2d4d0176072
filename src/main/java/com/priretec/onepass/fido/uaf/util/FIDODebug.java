/*
 * Debug-support helpers: a timestamp formatter, a text rendering of arrays of byte arrays, and
 * null-tolerant equality checks for bytes, integers, shorts, strings and arrays. In every equality
 * check both-null inputs count as equal and exactly-one-null as unequal; formatting strings come
 * from decodeString calls on other classes.
 */
package com.priretec.onepass.fido.uaf.util;

import com.priretec.onepass.context.CheckRegistrationStatusContext;
import com.priretec.onepass.fido.uaf.protocol.AttestationCertificateChain;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class FIDODebug {
	
	public static boolean Debug = true;
	
	public FIDODebug() {

	}
	
	public static String currentTimestamp() {
		Calendar calNow = Calendar.getInstance();
		Date date = calNow.getTime();
		// A new SimpleDateFormat is built on each call, so no formatter instance is shared between
		// threads; its pattern comes from decodeString.
		SimpleDateFormat timestampFormat = new SimpleDateFormat(CheckRegistrationStatusContext.decodeString(""));
		return timestampFormat.format(date);
	}

	public static String describeByteArrays(byte[][] array) {
		StringBuffer str = new StringBuffer();
		
		if (array != null) {
			// The separator is appended after every element, the last one included, between the
			// opening and closing strings.
			str.append(AttestationCertificateChain.decodeString(""));

			for (int i = 0; i < array.length; i++) {
				str.append(Arrays.toString(array[i]));
				str.append(CheckRegistrationStatusContext.decodeString(""));
			}

			str.append(AttestationCertificateChain.decodeString(""));
		} else {
			str.append("null");
		}
		
		return str.toString();
	}
	
	public static boolean nullSafeEqualsByte(Byte a, Byte b) {
		return (a == null) ? b == null : a.equals(b);
	}
	
	public static boolean nullSafeEqualsInteger(Integer a, Integer b) {
		return (a == null) ? b == null : a.equals(b);
	}
	
	public static boolean nullSafeEqualsIgnoreCase(Object a, Object b) {
		if (a == null && b == null) {
			return true;
		} else if (a == null || b == null) {
			return false;
		} else {
			// Compares string forms, so Integer 5 and String "5" are equal.
			String aStr = a.toString();
			String bStr = b.toString();
			return aStr.equalsIgnoreCase(bStr);
		}
	}
	
	public static boolean nullSafeEqualsShort(Short a, Short b) {
		return (a == null) ? b == null : a.equals(b);
	}
	
	public static boolean nullSafeEqualsString(String a, String b) {
		return (a == null) ? b == null : a.equals(b);
	}
	
	public static boolean nullSafeEqualsBytes(byte[] a, byte[] b) {
		return Arrays.equals(a, b);
	}
	
	public static boolean nullSafeEqualsArray(Object[] a, Object[] b) {
		// Equality rests on Arrays.toString, so elements with matching toString text match: {1}
		// and {"1"} compare equal.
		return (a == null) ? b == null
				: Arrays.toString(a).equals(Arrays.toString(b));
	}
	
	public static boolean nullSafeEqualsByteArrays(byte[][] a, byte[][] b) {
		if (a == null && b == null) {
			return true;
		} else if (a == null || b == null) {
			return false;
		} else {
			if (a.length != b.length) {
				return false;
			}

			for (int i = 0; i < a.length; i++) {
				// Inner arrays compare with Arrays.equals, so a null row equals only a null row.
				if (!Arrays.equals(a[i], b[i])) {
					return false;
				}
			}
			
			return true;
		}
	}
	
}
