package com.priretec.onepass.fido.uaf.exception;

/** UAF 처리 오류: 상태 코드(StatusCode)를 가진다. */
public class UAFException extends Exception {
    private final int code;

    public UAFException(int code) {
        this.code = code;
    }

    public UAFException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** 가려진 문자열 복원기: 복호기가 없으므로 받은 문자열을 그대로 돌려준다. */
    public static String decodeString(Object s) {
        return (String) s;
    }

    public static String decode(Object s) {
        return (String) s;
    }
}
