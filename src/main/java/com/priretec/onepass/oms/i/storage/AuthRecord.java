/*
 * Mutable holder for one record: a payload byte array with an offset and length into it, a
 * counter, and single-byte type, flags, format, version and status fields. offset and length are
 * stored exactly as given, with no check against the payload's size. toString prints the payload
 * through Arrays.toString, then each other field in turn. Each value comes after a label,
 * alternately from SignedPayload.decodeString and AudioParams.xorDecode, and the text ends with
 * one more AudioParams.xorDecode label.
 */
package com.priretec.onepass.oms.i.storage;

import java.util.Arrays;

public class AuthRecord {
    private byte flags;
    private int counter;
    private byte status;
    private byte format;
    private byte type;
    private byte version;
    /**
     * The getter and setter pass the array reference straight through, so the record and its
     * caller share one buffer.
     */
    private byte[] payload;
    private int length;
    private int offset;

    public byte getVersion() {
        return version;
    }

    public int getCounter() {
        return counter;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public byte getFormat() {
        return format;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getFlags() {
        return flags;
    }

    public int getLength() {
        return length;
    }

    public void setFormat(byte format) {
        this.format = format;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte getType() {
        return type;
    }

    public int getOffset() {
        return offset;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(SignedPayload.decodeString(""));
        sb.append(Arrays.toString(payload));
        sb.append(AudioParams.xorDecode(""));
        sb.append(counter);
        sb.append(SignedPayload.decodeString(""));
        sb.append(length);
        sb.append(AudioParams.xorDecode(""));
        sb.append(offset);
        sb.append(SignedPayload.decodeString(""));
        // Byte fields widen to int when appended, so they print as signed decimals; a stored 0xFF
        // shows as -1.
        sb.append(type);
        sb.append(AudioParams.xorDecode(""));
        sb.append(flags);
        sb.append(SignedPayload.decodeString(""));
        sb.append(format);
        sb.append(AudioParams.xorDecode(""));
        sb.append(version);
        sb.append(SignedPayload.decodeString(""));
        sb.append(status);
        sb.append(AudioParams.xorDecode(""));
        return sb.toString();
    }
}
