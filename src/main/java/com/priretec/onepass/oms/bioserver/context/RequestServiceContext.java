package com.priretec.onepass.oms.bioserver.context;

/**
 * 바이오 서버 요청 본문의 바탕: 명령 이름을 내준다.
 */
public abstract class RequestServiceContext {

    public abstract String getCommand();

    /** 가려진 문자열 복원기: 복호기가 없으므로 받은 문자열을 그대로 돌려준다. */
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String unmaskText(String s) {
        return s;
    }
}
