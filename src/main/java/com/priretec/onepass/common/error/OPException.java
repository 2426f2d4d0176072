package com.priretec.onepass.common.error;

/**
 * onePASS 처리 오류 (결과 코드와 메시지)
 */
public class OPException extends Exception {
    private final int code;

    public OPException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
