package com.dalleria.mvaccine.crypto;

import com.solrelia.smartmedic.MessageDecoder;

/**
 * A container that breaks a TLV buffer into a payload, keyData block, and up to
 * {@link #MAX_ITEMS} repeated item slots, plus an optional signature.
 *
 * <p>Construction parses the outer SEQUENCE of {@code srcBuffer} beginning at
 * {@code offset}, fills in the fields, and calls {@link #encode()} to build a
 * re-encoded form of the message.
 */
public final class TlvMessage {
    /** Maximum number of repeated item slots a single message may carry. */
    public static final int MAX_ITEMS = 10;

    /** Re-encoded form of this message, built by {@link #encode()}. */
    byte[] encoded = null;
    /** Raw "keyData" TLV value. */
    byte[] keyData = null;
    /** Repeated item slots, up to {@link #MAX_ITEMS}. */
    byte[][] items = new byte[MAX_ITEMS][];
    /** Raw payload value. */
    byte[] payload = null;
    /** Raw signature value. */
    byte[] signature = null;

    /** Number of item slots populated so far. */
    int itemCount = 0;

    /** Total number of source bytes consumed. */
    int totalLength;
    /** TLV codec used for reading nested headers. */
    TlvCodec reader = new TlvCodec();

    /**
     * Parses a TLV message beginning at {@code offset} within {@code srcBuffer}.
     *
     * @param srcBuffer the buffer containing the message
     * @param offset    the offset of the outer SEQUENCE tag
     * @throws CryptoException if the underlying parsing detects invalid data
     */
    public TlvMessage(byte[] srcBuffer, int offset) throws CryptoException {
        ParseResult ptr = reader.readSequence(srcBuffer, offset);

        int outerContentLen = ptr.contentLength;
        int cursor = offset + ptr.headerLength;

        int consumed = parseItems(srcBuffer, cursor, outerContentLen);
        setTotalLength(cursor + consumed - offset);

        encode();
    }

    /** @return the raw payload value */
    public byte[] getPayload() {
        return payload;
    }

    /** @return the total number of source bytes consumed during parsing */
    public int getTotalLength() {
        return totalLength;
    }

    /**
     * Parses one item at {@code offset}: a SET header, an inner SEQUENCE header,
     * and then one of the recognized field tags (signature, payload, item,
     * keyData). Any other tag skips the whole SET.
     *
     * @return the number of bytes consumed, measured from {@code offset}
     * @throws CryptoException if a recognized field has an unexpected value type
     *                         or if the item count reaches {@link #MAX_ITEMS}
     */
    public int parseItem(byte[] srcBuffer, int offset) throws CryptoException {
        ParseResult ptr = reader.readSet(srcBuffer, offset);

        int fieldOffset = offset + ptr.headerLength;
        int savedHeaderLen = ptr.headerLength;
        int savedContentLen = ptr.contentLength;

        ptr = reader.readSequence(srcBuffer, fieldOffset);
        fieldOffset = fieldOffset + ptr.headerLength;

        if (reader.matchesAt(Tags2.signatureTag, 0, srcBuffer, fieldOffset, Tags2.signatureTag.length) == 0) {
            fieldOffset += Tags2.signatureTag.length;
            signature = readValue(srcBuffer, fieldOffset);
            fieldOffset += signature.length + 2;
        } else if (reader.matchesAt(Tags2.payloadTag, 0, srcBuffer, fieldOffset, Tags2.payloadTag.length) == 0) {
            fieldOffset += Tags2.payloadTag.length;
            payload = readValue(srcBuffer, fieldOffset);
            fieldOffset += payload.length + 2;
        } else if (reader.matchesAt(Tags2.itemTag, 0, srcBuffer, fieldOffset, Tags2.itemTag.length) == 0) {
            fieldOffset += Tags2.itemTag.length;
            items[itemCount] = readValue(srcBuffer, fieldOffset);
            fieldOffset += items[itemCount].length + 2;
            itemCount++;

            if (itemCount >= MAX_ITEMS) {
                throw new CryptoException(MessageDecoder.decode(""));
            }
        } else if (reader.matchesAt(Tags2.keyDataTag, 0, srcBuffer, fieldOffset, Tags2.keyDataTag.length) == 0) {
            fieldOffset += Tags2.keyDataTag.length;
            keyData = readValue(srcBuffer, fieldOffset);
            fieldOffset += keyData.length + 2;
        } else {
            // Unknown tag: skip the whole set.
            return savedHeaderLen + savedContentLen;
        }

        return fieldOffset - offset;
    }

    /**
     * Parses items one at a time, advancing by the returned amount, until
     * {@code srcLength} bytes have been consumed or the count turns negative.
     *
     * @return the total number of bytes consumed
     */
    public int parseItems(byte[] srcBuffer, int offset, int srcLength) throws CryptoException {
        int consumed = 0;

        while (true) {
            consumed += parseItem(srcBuffer, offset + consumed);
            if (consumed < srcLength && consumed >= 0) {
                continue;
            }
            break;
        }

        return consumed;
    }

    /**
     * Manually sets the total number of source bytes consumed.
     *
     * @param tlen the value to store in {@link #totalLength}
     */
    public void setTotalLength(int tlen) {
        totalLength = tlen;
    }

    /** @return the re-encoded form of this message */
    public byte[] getEncoded() {
        return encoded;
    }

    /**
     * Reads a string-typed TLV value at {@code offset}.
     *
     * @param srcBuffer the buffer to read from
     * @param offset    the offset of the string tag
     * @return a copy of the value bytes
     * @throws CryptoException if the tag byte does not match the expected types
     */
    public byte[] readValue(byte[] srcBuffer, int offset) throws CryptoException {
        int cursor = offset;

        if (cursor < 0 || cursor + 1 >= srcBuffer.length) {
            throw new CryptoException(StringDecoder.decode(""));
        }

        if (srcBuffer[cursor] == (byte) 0x13 || srcBuffer[cursor] == (byte) 0xC) {
            int recLength = srcBuffer[cursor + 1];
            if (recLength < 0 || recLength > srcBuffer.length - (cursor + 2)) {
                throw new CryptoException(StringDecoder.decode(""));
            }
            byte[] rec = new byte[recLength];
            System.arraycopy(srcBuffer, cursor + 2, rec, 0, rec.length);
            return rec;
        } else {
            throw new CryptoException(StringDecoder.decode(""));
        }
    }

    /**
     * Returns the internal items array directly (not a copy).
     *
     * @return the item slot array (may contain {@code null} entries)
     */
    public byte[][] getItems() {
        return items;
    }

    /** @return the raw keyData value */
    public byte[] getKeyData() {
        return keyData;
    }

    /** @return the raw signature value */
    public byte[] getSignature() {
        return signature;
    }

    /**
     * Builds {@link #encoded} from the keyData, populated items, payload, and
     * signature. Only the first {@link #itemCount} item slots are emitted.
     */
    public void encode() throws CryptoException {
        StringBuffer enc = new StringBuffer();

        enc.append(MessageDecoder.decode(""));
        enc.append(keyData == null ? null : new String(keyData));
        enc.append(',');

        for (int i = 0; i < itemCount; ++i) {
            enc.append(StringDecoder.decode(""));
            enc.append(new String(items[i]));
            enc.append(',');
        }

        enc.append(MessageDecoder.decode(""));
        enc.append(payload == null ? null : new String(payload));
        enc.append(',');
        enc.append(StringDecoder.decode(""));
        enc.append(signature == null ? null : new String(signature));

        encoded = enc.toString().getBytes();
    }
}
