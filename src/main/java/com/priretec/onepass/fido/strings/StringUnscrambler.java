package com.priretec.onepass.fido.strings;

/** 가려진 문자열 복원기: 복호기가 없으므로 받은 문자열을 그대로 돌려준다. */
public class StringUnscrambler {
    public static String unscramble(Object s) {
        return (String) s;
    }
}
