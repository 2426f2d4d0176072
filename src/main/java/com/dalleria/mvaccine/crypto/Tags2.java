/*
 * Holds shared tag byte sequences that TLV parsing compares against raw buffers to decide which
 * field an item carries. TlvMessage.parseItem tests signatureTag, payloadTag, itemTag and
 * keyDataTag with matchesAt in that order, so the first match wins. It then advances by that tag's
 * length before reading the value. The arrays are shared by reference, so changing an element
 * changes matching for every message.
 */
package com.dalleria.mvaccine.crypto;

/**
 * Pool of raw TLV tag byte sequences. The first four are the field tags
 * matched by {@link TlvMessage}.
 */
public final class Tags2 {
    /**
     * Checked first; a match stores the value in the signature field, and a later matching set
     * overwrites it.
     */
    public static final byte[] signatureTag = {};

    /**
     * Checked second; its length decides where readValue starts reading the payload.
     */
    public static final byte[] payloadTag = {};

    /**
     * Each match fills the next item slot, and parseItem throws once the tenth item is stored.
     */
    public static final byte[] itemTag = {};

    /**
     * Checked last; if none of the four tags match, parseItem skips the whole enclosing set.
     */
    public static final byte[] keyDataTag = {};

    public static final byte[] SIGNED_TAG = {};

    public static final byte[] IV_TAG = {};

    public static final byte[] tagSlotR = {};

    public static final byte[] tagSlot05 = {};

    public static final byte[] tagSlot06 = {};

    public static final byte[] tagSlot07 = {};

    public static final byte[] tagSlot08 = {};

    public static final byte[] tagSlot09 = {};

    public static final byte[] tagSlot10 = {};

    public static final byte[] tagSlot11 = {};

    public static final byte[] tagSlot12 = {};

    public static final byte[] tagSlot13 = {};

    public static final byte[] tagSlot14 = {};

    public static final byte[] tagSlot15 = {};

    public static final byte[] tagSlot16 = {};

    public static final byte[] tagSlot17 = {};

    public static final byte[] tagSlot18 = {};

    public static final byte[] tagSlot19 = {};

    public static final byte[] tagSlot20 = {};

    public static final byte[] tagSlot21 = {};

    public static final byte[] tagSlot22 = {};

    public static final byte[] tagSlot23 = {};

    public static final byte[] tagSlot24 = {};

    public static final byte[] tagSlot25 = {};

    public static final byte[] tagSlot26 = {};

    public static final byte[] tagSlot27 = {};

    public static final byte[] tagSlot28 = {};

    public static final byte[] tagSlot29 = {};

    public static final byte[] tagSlot30 = {};

    public static final byte[] tagSlot31 = {};

    public static final byte[] tagSlot32 = {};

    public static final byte[] tagSlot33 = {};

    public static final byte[] tagSlot34 = {};

    public static final byte[] tagSlot35 = {};

    public static final byte[] tagSlot36 = {};

    public static final byte[] tagSlot37 = {};

    public static final byte[] tagSlot38 = {};

    public static final byte[] tagSlot39 = {};

    public static final byte[] tagSlot40 = {};

    public static final byte[] tagSlot41 = {};

    public static final byte[] tagSlot42 = {};

    public static final byte[] tagSlot43 = {};
}
