package com.priretec.onepass.common.crypto.ks;

/** KS 암호 도구 오류 */
public class KSException extends Exception {
    public KSException(String msg) {
        super(msg);
    }
}
