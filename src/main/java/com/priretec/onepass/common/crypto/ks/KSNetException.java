package com.priretec.onepass.common.crypto.ks;

/** KS HSM 통신 오류 */
public class KSNetException extends Exception {
    public KSNetException(String msg) {
        super(msg);
    }
}
