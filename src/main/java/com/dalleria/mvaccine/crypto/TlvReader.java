package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.options.ScanFlags;

/**
 * Reads a SEQUENCE of entries. Each entry starts with a tag from
 * {@link Tags2}, may carry a BOOLEAN and ends in an OCTET STRING whose
 * content is copied into the matching field; entries with unknown tags
 * are skipped.
 */
public final class TlvReader {

    public TlvCodec parser = new TlvCodec();

    DerReader derReader = null;

    /** Content of the entry tagged {@link Tags2#tagSlot06}. */
    public byte[] value06 = null;

    /** Content of the entry tagged {@link Tags2#tagSlot07}. */
    public byte[] value07 = null;

    /** Content of the entry tagged {@link Tags2#tagSlot08}. */
    public byte[] value08 = null;

    /** Content of the entry tagged {@link Tags2#tagSlot10}. */
    public byte[] value10 = null;

    /** Content of the entry tagged {@link Tags2#tagSlot11}. */
    public byte[] value11 = null;

    /** Content of the entry tagged {@link Tags2#tagSlot12}. */
    public byte[] value12 = null;

    /** Content of the entry tagged {@link Tags2#tagSlot13}. */
    public byte[] value13 = null;

    // BOOLEAN flags read in the tagSlot08 and tagSlot09 entries.
    boolean critical08 = false;
    boolean critical09 = false;

    int totalLength = 0;

    public TlvReader(byte[] data, int offset) throws CryptoException {
        totalLength = parseAll(data, offset);
    }

    /** Walks the outer SEQUENCE and every child TLV. The returned length
     *  is the number of bytes consumed starting from {@code offset}. */
    public int parseAll(byte[] data, int offset) throws CryptoException {
        ParseResult head = parser.readSequence(data, offset);
        int contentLen = head.contentLength;
        int pos = offset + head.headerLength;

        while (true) {
            int nextPos = pos + parseField(data, pos);
            if (nextPos < 0)
                throw new CryptoException(ScanFlags.decode(""));
            pos = nextPos;

            int consumed = pos - offset;
            if (consumed >= head.headerLength + contentLen)
                return consumed;
        }
    }

    /** Parses a single entry starting at {@code offset} and copies the
     *  content into the matching field. Returns the number of bytes
     *  consumed. */
    public int parseField(byte[] data, int offset) throws CryptoException {
        int consumed;
        ParseResult head = parser.readSequence(data, offset);
        int headerLen = head.headerLength;
        int pos = offset + headerLen;

        if (parser.compare(Tags2.tagSlot06, 0, data, pos, Tags2.tagSlot06.length) == 0) {
            pos += Tags2.tagSlot06.length;
            ParseResult r = parser.readOctetString(data, pos);
            pos += r.headerLength;
            value06 = new byte[r.value.length];
            System.arraycopy(r.value, 0, value06, 0, r.value.length);
        } else if (parser.compare(Tags2.tagSlot07, 0, data, pos, Tags2.tagSlot07.length) == 0) {
            pos += Tags2.tagSlot07.length;
            ParseResult r = parser.readOctetString(data, pos);
            pos += r.headerLength;
            value07 = new byte[r.value.length];
            System.arraycopy(r.value, 0, value07, 0, r.value.length);
        } else if (parser.compare(Tags2.tagSlot08, 0, data, pos, Tags2.tagSlot08.length) == 0) {
            pos += Tags2.tagSlot08.length;
            if (data[pos] == 1) {
                ParseResult r = parser.readBoolean(data, pos);
                critical08 = r.flag;
                pos += r.headerLength;
            }
            ParseResult r = parser.readOctetString(data, pos);
            pos += r.headerLength;
            value08 = new byte[r.value.length];
            System.arraycopy(r.value, 0, value08, 0, r.value.length);
        } else if (parser.compare(Tags2.tagSlot09, 0, data, pos, Tags2.tagSlot09.length) == 0) {
            pos += Tags2.tagSlot09.length;
            if (data[pos] == 1) {
                ParseResult r = parser.readBoolean(data, pos);
                critical09 = r.flag;
                pos += r.headerLength;
            }
            ParseResult r = parser.readOctetString(data, pos);
            pos += r.headerLength;
            derReader = new DerReader(r.value);
        } else if (parser.compare(Tags2.tagSlot10, 0, data, pos, Tags2.tagSlot10.length) == 0) {
            if (data[pos] == 1)
                pos += parser.readBoolean(data, pos).headerLength;
            pos += Tags2.tagSlot10.length;
            ParseResult r = parser.readOctetString(data, pos);
            pos += r.headerLength;
            value10 = new byte[r.value.length];
            System.arraycopy(r.value, 0, value10, 0, r.value.length);
        } else if (parser.compare(Tags2.tagSlot11, 0, data, pos, Tags2.tagSlot11.length) == 0) {
            if (data[pos] == 1)
                pos += parser.readBoolean(data, pos).headerLength;
            pos += Tags2.tagSlot11.length;
            ParseResult r = parser.readOctetString(data, pos);
            pos += r.headerLength;
            value11 = new byte[r.value.length];
            System.arraycopy(r.value, 0, value11, 0, r.value.length);
        } else if (parser.compare(Tags2.tagSlot12, 0, data, pos, Tags2.tagSlot12.length) == 0) {
            if (data[pos] == 1)
                pos += parser.readBoolean(data, pos).headerLength;
            pos += Tags2.tagSlot12.length;
            ParseResult r = parser.readOctetString(data, pos);
            pos += r.headerLength;
            value12 = new byte[r.value.length];
            System.arraycopy(r.value, 0, value12, 0, r.value.length);
        } else if (parser.compare(Tags2.tagSlot13, 0, data, pos, Tags2.tagSlot13.length) == 0) {
            if (data[pos] == 1)
                pos += parser.readBoolean(data, pos).headerLength;
            pos += Tags2.tagSlot13.length;
            ParseResult r = parser.readOctetString(data, pos);
            pos += r.headerLength;
            value13 = new byte[r.value.length];
            System.arraycopy(r.value, 0, value13, 0, r.value.length);
        } else {
            pos += head.contentLength;
        }

        consumed = pos - offset;
        return consumed;
    }
}
