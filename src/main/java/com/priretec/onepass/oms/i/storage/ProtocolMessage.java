/*
 * Holds the fields of one protocol message as a mutable bean: byte and short header values (mode,
 * type, kind, code, version, channel, index, serial number, length), an int timeout and counter,
 * four byte arrays, and enabled and verified flags. Setters store values exactly as given, with no
 * checks or links between fields, so a caller can fill whichever fields it needs in any order.
 * Unset fields keep the Java defaults of 0, false or null.
 */
package com.priretec.onepass.oms.i.storage;

import com.priretec.onepass.oms.asm.command.Extension;

import java.util.Arrays;

public class ProtocolMessage {
    /**
     * A byte, so values above 127 read back negative; for example, (byte) 0x80 gives -128.
     */
    private byte mode;
    private short kind;
    /**
     * A short holds -32768 to 32767; a caller casting 40000 gets -25536, which the getter returns
     * as is.
     */
    private short serialNumber;
    private byte type;
    private byte[] signature;
    private int timeout;
    private byte[] payload;
    private short code;
    /**
     * Stored as passed and never derived from payload.
     */
    private short length;
    private short index;
    /**
     * A plain int with no increment method here; only setCounter changes it.
     */
    private int counter;
    private byte[] challenge;
    private short channel;
    private byte[] nonce;
    private short version;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean enabled;
    private boolean verified;

    public void setType(byte type) {
        this.type = type;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public byte getType() {
        return this.type;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public short getKind() {
        return this.kind;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public byte[] getNonce() {
        return this.nonce;
    }

    public short getSerialNumber() {
        return this.serialNumber;
    }

    public void setKind(short kind) {
        this.kind = kind;
    }

    public short getIndex() {
        return this.index;
    }

    public void setCode(short code) {
        this.code = code;
    }

    public short getCode() {
        return this.code;
    }

    public void setIndex(short index) {
        this.index = index;
    }

    /**
     * Keeps the caller's array itself, so later writes to that array change this message.
     */
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public short getVersion() {
        return this.version;
    }

    public void setLength(short length) {
        this.length = length;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public byte[] getChallenge() {
        return this.challenge;
    }

    public short getLength() {
        return this.length;
    }

    public void setSerialNumber(short serialNumber) {
        this.serialNumber = serialNumber;
    }

    public byte getMode() {
        return this.mode;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public void setChannel(short channel) {
        this.channel = channel;
    }

    public int getCounter() {
        return this.counter;
    }

    public short getChannel() {
        return this.channel;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public byte[] getSignature() {
        return this.signature;
    }

    @Override
    public String toString() {
        // Emits signature, mode, challenge, nonce, counter, index, channel, type, timeout,
        // serialNumber, code, length, version, kind, payload, enabled and verified, an order
        // unlike the declarations. Separators alternate between Extension.unscramble and
        // SignedPayload.decodeString, and byte and short values print as signed decimals.
        return Extension.unscramble("") + Arrays.toString(this.signature) + SignedPayload.decodeString("") + this.mode + Extension.unscramble("") + Arrays.toString(this.challenge) + SignedPayload.decodeString("") + Arrays.toString(this.nonce) + Extension.unscramble("") + this.counter + SignedPayload.decodeString("") + this.index + Extension.unscramble("") + this.channel + SignedPayload.decodeString("") + this.type + Extension.unscramble("") + this.timeout + SignedPayload.decodeString("") + this.serialNumber + Extension.unscramble("") + this.code + SignedPayload.decodeString("") + this.length + Extension.unscramble("") + this.version + SignedPayload.decodeString("") + this.kind + Extension.unscramble("") + Arrays.toString(this.payload) + SignedPayload.decodeString("") + this.enabled + Extension.unscramble("") + this.verified + SignedPayload.decodeString("");
    }
}
