package com.dalleria.mvaccine.crypto;

/**
 * A checked exception carrying an optional detail message.
 */
public final class CryptoException2 extends Exception {
    private static final long serialVersionUID = 1L;

    /** Constructs an exception with no detail message. */
    public CryptoException2() {
        super();
    }

    /**
     * Constructs an exception whose message is the string form of an int
     * value.
     */
    public CryptoException2(int i) {
        super(Integer.toString(i));
    }

    /** Constructs an exception with the given detail message. */
    public CryptoException2(String detailMessage) {
        super(detailMessage);
    }
}
