package com.dalleria.mvaccine.crypto;

/**
 * Result of one read by {@link TlvCodec}. Callers inspect the fields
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

    /** Value of an INTEGER that was read. */
    public int intValue = 0;

    /** Number of a context-specific tag that was read. */
    public int tagValue = 0;

    /** Unused bits in the last byte of a BIT STRING that was read. */
    public byte unusedBits = 0;

    /** Value of a BOOLEAN that was read. */
    public boolean flag = false;
}
