package com.priretec.onepass.fido.tlv;

import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.util.ArrayUtil;
import com.priretec.onepass.oms.bioserver.context.RequestServiceContext;
import com.priretec.onepass.oms.core.text.MessageDecoder;

import java.util.Arrays;

public class AuthMessage {

    private byte[] appId; //9 bytes
    private Short policyId; //2 bytes
    private Byte flag; //1 byte
    private Short counter; //2 bytes
    private Short timeout; //2bytes
    private byte[] challenge; //variable
    private byte[] signature; //variable
    private Integer sequence; //4 bytes
    private Integer nonce; //4 bytes
    private byte[] extension; //variable
    private boolean extended; //selects the extended body (payload and attachments) or the simple body (payload only)
    private byte[] payload; //variable
    private byte[][] attachments; //variable
    private byte[] rawData;

    public byte[][] getAttachments() {
        return attachments;
    }

    public void setAttachments(byte[][] attachments) {
        this.attachments = attachments;
    }

    public Byte getFlag() {
        return flag;
    }

    public void setFlag(Byte flag) {
        this.flag = flag;
    }

    public Short getCounter() {
        return counter;
    }

    public Short getTimeout() {
        return timeout;
    }

    public void setTimeout(Short timeout) {
        this.timeout = timeout;
    }

    public void setCounter(Short counter) {
        this.counter = counter;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getNonce() {
        return nonce;
    }

    public void setNonce(Integer nonce) {
        this.nonce = nonce;
    }

    public byte[] getExtension() {
        return extension;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }

    public Short getPolicyId() {
        return policyId;
    }

    public void setPolicyId(Short policyId) {
        this.policyId = policyId;
    }


    public byte[] getAppId() {
        return appId;
    }

    public void setAppId(byte[] appId) {
        this.appId = appId;
    }

    //Returns a byte array representation of the authentication message using ByteUtils.
    public byte[] toBytes() throws FidoException {
        short totalLength = computeTotalLength(); //calculates length value for header

        byte[] buffer = new byte[totalLength + 4]; //initialize buffer with length
        //write header of authentication message
        ByteUtils.writeShort((short) 15873, buffer, 0);
        ByteUtils.writeShortAt(totalLength, buffer, 2);

        byte[] standardBytes = toStandardBytes(); //standard definition (part of the body)
        ByteUtils.copyInto(standardBytes, buffer, 4); //copy standard bytes into buffer
        int offset = standardBytes.length + 4;

        byte[] base;
        if(extended) {
            base = toExtendedBytes();
        }else {
            base = toSimpleBytes();
        }

        ByteUtils.copyInto(base, buffer, offset);
        if (offset + base.length != buffer.length) {
            throw new FidoException(MessageDecoder.decode(""));
        }

        return buffer;
    }

    //Body of an extended authentication message: payload followed by all attachments
    public byte[] toExtendedBytes() throws FidoException {
        short length = computeExtendedLength();

        //Initalize buffer with length (total number of bytes for payload and attachments)
        byte[] buffer =  new byte[length + 4];
        //write header for the extended body
        ByteUtils.writeShort((short) 15879, buffer, 0);
        ByteUtils.writeShortAt(length, buffer, 2);
        //write header for TLV_PAYLOAD
        ByteUtils.writeShort((short) 11782, buffer, 4);
        ByteUtils.writeShortAt((short) payload.length, buffer, 6);
        //write body of TLV_PAYLOAD
        ByteUtils.copyInto(payload, buffer, 8);

        int offset = 8 + payload.length;
        //write header and body of each attachment
        for(int i = 0; i < attachments.length; i++) {
            ByteUtils.writeShort((short) 11781, buffer, offset);
            ByteUtils.writeShortAt((short) attachments[i].length,
                    buffer, offset+2);
            ByteUtils.copyInto(attachments[i], buffer, offset+4);
            offset += attachments[i].length + 4;
        }

        return buffer;
    }

    //Body of a simple authentication message: payload only
    public byte[] toSimpleBytes() throws FidoException {
        short length = computePayloadLength();

        byte[] buffer = new byte[length + 4];
        //write header of payload message
        ByteUtils.writeShort((short) 15880, buffer, 0);
        ByteUtils.writeShortAt(length, buffer, 2);

        //write header of TLV_PAYLOAD
        ByteUtils.writeShort((short) 11782, buffer, 4);
        ByteUtils.writeShortAt((short) payload.length, buffer, 6);
        //write body of TLV_PAYLOAD
        ByteUtils.copyInto(payload, buffer, 8);

        return buffer;
    }

    //Returns a byte array of the standard information in an authentication message
    //i.e. every field except payload and attachments
    public byte[] toStandardBytes() throws FidoException {
        short length = computeFixedLength();

        byte[] buffer = new byte[length + 4];
        //write header for the standard part
        ByteUtils.writeShort((short) 15875, buffer, 0);
        ByteUtils.writeShortAt(length, buffer, 2);
        //write header for TLV_APP_ID
        ByteUtils.writeShort((short) 11787, buffer, 4);
        ByteUtils.writeShortAt((short) appId.length, buffer, 6);
        //write body of TLV_APP_ID
        ByteUtils.copyInto(appId, buffer, 8);

        int offset = 8 + appId.length;
        //write header for TLV_OPERATION
        ByteUtils.writeShort((short) 11790, buffer, offset);
        ByteUtils.writeShortAt((short) 7, buffer, offset+2);

        //write body for TLV_OPERATION
        ByteUtils.writeShortLE(policyId, buffer, offset+4);
        buffer[offset+6] = flag;
        ByteUtils.writeShortLE(counter, buffer, offset+7);
        ByteUtils.writeShortLE(timeout, buffer, offset+9);

        offset += 11;
        //write header for TLV_CHALLENGE
        ByteUtils.writeShort((short) 11786, buffer, offset);
        ByteUtils.writeShortAt((short) challenge.length, buffer, offset+2);
        //write body of TLV_CHALLENGE
        ByteUtils.copyInto(challenge, buffer, offset+4);

        offset += challenge.length + 4;
        //write header for TLV_SIGNATURE
        ByteUtils.writeShort((short) 11785, buffer, offset);
        ByteUtils.writeShortAt((short) signature.length, buffer, offset + 2);
        //write body of TLV_SIGNATURE
        ByteUtils.copyInto(signature, buffer, offset + 4);

        offset += signature.length + 4;
        //write header for TLV_COUNTER
        ByteUtils.writeShort((short) 11789, buffer, offset);
        ByteUtils.writeShortAt((short) 8, buffer, offset + 2);
        //write body for TLV_COUNTER
        ByteUtils.writeIntAt(sequence, buffer, offset + 4);
        ByteUtils.writeIntAt(nonce, buffer, offset + 8);

        offset += 12;
        //write header for TLV_EXTENSION
        ByteUtils.writeShort((short) 11788, buffer, offset);
        ByteUtils.writeShortAt((short) extension.length, buffer, offset + 2);
        //write body of TLV_EXTENSION
        ByteUtils.copyInto(extension, buffer, offset + 4);

        return buffer;
    }

    //Returns the totalLength of the TLV message for an authentication message (Header included)
    public short getTotalLength() throws FidoException {
        return (short) (computeTotalLength() + 4);
    }

    //Computes the totalLength of the TLV message for an authentication message (Header not included)
    private short computeTotalLength() throws FidoException {
        short t =  (short) (computeFixedLength() + 4);
        if(extended) {
            t += computeExtendedLength() + 4;
        }else {
            t += computePayloadLength() + 4;
        }

        return t;
    }

    //Returns the length of the extended body (payload and attachments),
    //not including its header (first 4 bytes)
    private short computeExtendedLength() throws FidoException {
        short length;
        if(payload == null) {
            throw new FidoException(MessageDecoder.decode(""));
        }else if(attachments == null) {
            throw new FidoException(RequestServiceContext.decode(""));
        }

        length = (short) payload.length;
        length += 4;
        for(byte[] b: attachments) {
            if(b == null) {
                throw new FidoException(MessageDecoder.decode(""));
            }
            length += b.length;
            length += 4;
        }

        return length;
    }

    //Returns the length of the simple body (payload only),
    //not including its header (first 4 bytes)
    private short computePayloadLength() throws FidoException {
        short length;
        if(payload == null) {
            throw new FidoException(RequestServiceContext.decode(""));
        }
        length = (short) payload.length;
        length += 4;

        return length;
    }

    //Returns the totalLength of the standard fields in an authetnication message. The method returns the length of the fields
    //and does not include the header(first 4 bytes)
    private short computeFixedLength() throws FidoException {
        checkRequiredFields();

        short length = (short) (challenge.length + 32 + signature.length + 16 + extension.length);

        return length;
    }

    //Validates that all the required fields in an authetnication message are set(i.e. not null)
    private void checkRequiredFields() throws FidoException {
        if(appId == null || appId.length != 9) {
            throw new FidoException(MessageDecoder.decode(""));
        }else if(policyId == null) {
            throw new FidoException(RequestServiceContext.decode(""));
        }else if(flag == null) {
            throw new FidoException(MessageDecoder.decode(""));
        }else if(counter == null) {
            throw new FidoException(RequestServiceContext.decode(""));
        }else if(timeout == null) {
            throw new FidoException(MessageDecoder.decode(""));
        }else if(challenge == null) {
            throw new FidoException(RequestServiceContext.decode(""));
        }else if(signature == null) {
            throw new FidoException(MessageDecoder.decode(""));
        }else if(sequence == null) {
            throw new FidoException(RequestServiceContext.decode(""));
        }else if(nonce == null) {
            throw new FidoException(MessageDecoder.decode(""));
        }else if(extension == null) {
            throw new FidoException(RequestServiceContext.decode(""));
        }
    }

    //Returns true if the authentication message is extended, and false otherwise.
    public boolean isExtended() {
        return extended;
    }

    //Sets the value of field extended
    public void setExtended(boolean b) {
        extended = b;
    }

    //Returns true if the current authentication message matches the passed in argument. False otherwise.
    public boolean matches(AuthMessage am) {
        if(am == null) {
            return false;
        }
        if (!ArrayUtil.isEqual(appId, am.getAppId())) {
            return false;
        }
        if (!ArrayUtil.isEqual(policyId, am.getPolicyId())) {
            return false;
        }
        if (!ArrayUtil.isEqual(flag, am.getFlag())) {
            return false;
        }
        if (!ArrayUtil.isEqual(counter, am.getCounter())) {
            return false;
        }
        if (!ArrayUtil.isEqual(timeout, am.getTimeout())) {
            return false;
        }
        if (!ArrayUtil.isEqual(challenge, am.getChallenge())) {
            return false;
        }
        if (!ArrayUtil.isEqual(signature, am.getSignature())) {
            return false;
        }
        if (!ArrayUtil.isEqual(sequence, am.getSequence())) {
            return false;
        }
        if (!ArrayUtil.isEqual(nonce, am.getNonce())) {
            return false;
        }
        if (!ArrayUtil.isEqual(extension, am.getExtension())) {
            return false;
        }
        if (!(isExtended() == am.isExtended())) {
            return false;
        }
        if (!ArrayUtil.isEqual(payload, am.getPayload())) {
            return false;
        }
        if (!ArrayUtil.isEqual(attachments, am.getAttachments())) {
            return false;
        }

        return true;
    }

    public byte[] getPayload() {
        return payload;
    }
    //current single payload, no support for payload arrays
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(RequestServiceContext.decode("")).append(Arrays.toString(appId))
                .append(MessageDecoder.decode("")).append(policyId)
                .append(RequestServiceContext.decode("")).append(flag)
                .append(MessageDecoder.decode("")).append(counter)
                .append(RequestServiceContext.decode("")).append(timeout)
                .append(MessageDecoder.decode("")).append(Arrays.toString(challenge))
                .append(RequestServiceContext.decode("")).append(Arrays.toString(signature))
                .append(MessageDecoder.decode("")).append(sequence)
                .append(RequestServiceContext.decode("")).append(nonce)
                .append(MessageDecoder.decode("")).append(Arrays.toString(extension))
                .append(RequestServiceContext.decode("")).append(extended)
                .append(MessageDecoder.decode("")).append(Arrays.toString(payload))
                .append(RequestServiceContext.decode("")).append(Arrays.toString(attachments))
                .append(MessageDecoder.decode("")).append(Arrays.toString(rawData))
                .append(RequestServiceContext.decode(""));

        return builder.toString();
    }

    void setRawData(byte[] data) {
        this.rawData = data;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public short getMessageType() {
        if (isExtended()) {
            return 15879;
        }

        return 15880;
    }
}
