package com.priretec.onepass.pattern.util;

/** 가려진 문자열 복원기: 복호기가 없으므로 받은 문자열을 그대로 돌려준다. */
public class StringDecoder {
    public static String decode(Object s) {
        return (String) s;
    }

}
