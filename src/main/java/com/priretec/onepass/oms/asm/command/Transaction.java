package com.priretec.onepass.oms.asm.command;

/**
 * This class represents the {@code Transaction} dict: {contentType, content (base64url)}.
 */
public class Transaction {
	private String contentType;
	private String content;

	/** 가려진 문자열 복원기: 복호기가 없으므로 받은 문자열을 그대로 돌려준다. */
	public static String decode(Object s) {
		return (String) s;
	}

	public static String decodeString(Object s) {
		return (String) s;
	}

	public static String unscramble(Object s) {
		return (String) s;
	}
}
