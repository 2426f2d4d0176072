/*
 * Wraps four Base64 calls behind named methods, passing flag 2 when producing output and 0 when
 * taking input back.
 */
package com.priretec.onepass.fido.uaf.util;

/**
 * A helper class for Base64 encoding and decoding.
 */
public class Base64Helper {

	public static String toBase64(byte[] bytes) {
		return Base64.C(bytes, 2);
	}

	public static byte[] fromBase64(String text) {
		return Base64.C(text, 0);
	}

	public static byte[] toBase64Bytes(byte[] bytes) {
		return Base64.m(bytes, 2);
	}

	public static byte[] fromBase64Bytes(byte[] bytes) {
		return Base64.C_2(bytes, 0);
	}

}
