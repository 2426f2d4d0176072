package com.priretec.onepass.common.error;

/** 요청 변수가 빠졌거나 맞지 않다. */
public class OPInvalidParameterException extends Exception {
    public OPInvalidParameterException(String msg) {
        super(msg);
    }
}
