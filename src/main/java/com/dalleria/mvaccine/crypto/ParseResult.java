package com.dalleria.mvaccine.crypto;

/**
 * Result of one read by {@link KeypadView}. Callers inspect the fields
 * they need.
 */
public final class ParseResult {

    /** Number of bytes to advance past what was read. */
    public int headerLength = 0;

    /** Content length announced by the header. */
    public int contentLength = 0;

    public int offset = 0;

    public int length = 0;

    public int tag = 0;

    /** Content bytes of the element that was read. */
    public byte[] value = null;

    /** Value of a BOOLEAN that was read. */
    public boolean flag = false;
}
