package com.priretec.onepass.fido.uaf.util;

/** android.util.Base64와 같은 뜻의 얇은 위임 (플래그도 같다) */
public class Base64 {
	public static String C(byte[] input, int flags) {
		return android.util.Base64.encodeToString(input, flags);
	}

	public static byte[] C(String input, int flags) {
		return android.util.Base64.decode(input, flags);
	}

	public static byte[] m(byte[] input, int flags) {
		return android.util.Base64.encode(input, flags);
	}

	public static byte[] C_2(byte[] input, int flags) {
		return android.util.Base64.decode(input, flags);
	}
}
