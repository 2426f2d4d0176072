package com.priretec.onepass.fido.uaf.exception;

/** UAF 객체 검증 실패 */
public class InvalidException extends Exception {
    public InvalidException(String msg) {
        super(msg);
    }
}
