/*
 * Checked exception for this package; the int constructor turns a code such as -3 into the message
 * "-3".
 */
package com.dalleria.mvaccine.crypto;

public final class CryptoException extends Exception {
    private static final long serialVersionUID = 1;

    public CryptoException() {
    }

    public CryptoException(int code) {
        super(Integer.toString(code));
    }

    public CryptoException(String msg) {
        super(msg);
    }
}
