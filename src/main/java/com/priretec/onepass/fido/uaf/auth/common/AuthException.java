package com.priretec.onepass.fido.uaf.auth.common;

/** 인증자 어서션 해석 오류 */
public class AuthException extends Exception {
    public AuthException(String msg) {
        super(msg);
    }
}
