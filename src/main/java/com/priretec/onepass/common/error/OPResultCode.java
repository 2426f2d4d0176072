package com.priretec.onepass.common.error;

public class OPResultCode {
    /** 가려진 문자열 복원기: 복호기가 없으므로 받은 그대로 돌려준다. */
    public static String unscrambleString(String s) {
        return s;
    }

    /** 단말(SDK) 쪽에서 난 오류 코드인가 (서버 코드는 10만대 이상) */
    public static boolean isAndroid(int code) {
        return code > 0 && code < 100000;
    }
}
