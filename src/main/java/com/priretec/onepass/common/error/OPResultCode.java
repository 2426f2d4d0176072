package com.priretec.onepass.common.error;

public class OPResultCode {
    /** 가려진 문자열 복원기: 복호기가 없으므로 받은 그대로 돌려준다. */
    public static String unscrambleString(String s) {
        return s;
    }
}
