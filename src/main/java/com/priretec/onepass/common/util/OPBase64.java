package com.priretec.onepass.common.util;

import android.util.Base64;

/** android.util.Base64 와 같은 뜻의 얇은 위임 (플래그도 같다) */
public class OPBase64 {
    public static byte[] decode(String input, int flags) {
        return Base64.decode(input, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
