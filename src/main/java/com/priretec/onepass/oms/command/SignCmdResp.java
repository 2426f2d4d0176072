package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.bytes.ByteArrays;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.tlv.TlvMessage;
import com.priretec.onepass.fido.tlv.TlvParser;
import com.priretec.onepass.fido.util.ArrayUtil;
import com.priretec.onepass.oms.asm.command.Extension;
import com.priretec.onepass.oms.internal.text.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class represents a sign command response.
 */
public class SignCmdResp {

    private static final String TAG = "SignCmdResp";

    private Short status;

    private UserNameKeyHandle[] items;

    private TlvMessage payload;

    private byte[] rawData;

    /**
     * Constructs an empty SignCmdResp instance.
     */
    public SignCmdResp() {
        // do nothing
    }

    /**
     * Parses an SignCmdResp from a given bytes.
     *
     * @param bytes Byte data of this SignCmdResp.
     * @return An SignCmdResp instance.
     * @throws FidoException Throws exception if
     *            - parse error
     *              : bytes is null, bytes[0] is not SignCmdResp tag(0x3603), not enough data
     *            - error on parsing the data part
     *              : data tag is not 0x3802(UserNameKeyHandle item) or 0x280F(Payload item)
     */
    public static SignCmdResp parse(byte[] bytes) throws FidoException {
        OnePassLogger.d(TAG, StringDecoder.decode(""),
                Extension.decode((Object) ""));

        try {
            SignCmdResp signCmdResp = new SignCmdResp();

            // Check the input
            if (bytes == null) {
                OnePassLogger.e(TAG, StringDecoder.decode(""),
                        Extension.decode((Object) ""));
                OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
                throw new FidoException();
            }

            // Check the CommandCode
            if (ByteUtils.readShort(bytes, 0) != 13827) {
                OnePassLogger.e(TAG, StringDecoder.decode(""),
                        Extension.decode((Object) ""));
                OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
                throw new FidoException(StringDecoder.decode(""));
            }

            // Check the ReportLength
            if (ByteUtils.readShortLE(bytes, 2) + 4 != bytes.length) {
                OnePassLogger.e(TAG, Extension.decode((Object) ""),
                        StringDecoder.decode(""));
                OnePassLogger.d(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));
                throw new FidoException(Extension.decode((Object) ""));
            }

            // Check the TagStatus
            if (ByteUtils.readShort(bytes, 4) != 10248) {
                OnePassLogger.e(TAG, StringDecoder.decode(""),
                        Extension.decode((Object) ""));
                OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
                throw new FidoException(StringDecoder.decode(""));
            }

            // Check the TagLength
            int statusLength = ByteUtils.readShortLE(bytes, 6);
            if (statusLength != 2) {
                OnePassLogger.e(TAG, Extension.decode((Object) ""),
                        StringDecoder.decode(""));
                OnePassLogger.d(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));
                throw new FidoException(Extension.decode((Object) ""));
            }

            // Check the Status
            short status = ByteUtils.readShortAt(bytes, 8);
            signCmdResp.setStatus(status);
            if (status != 0) {
                OnePassLogger.w(TAG, StringDecoder.decode(""),
                        Extension.decode((Object) "") + status);
                OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
                return signCmdResp;
            }

            // If status is 0, payload type is either UserNameKeyHandle or Payload
            int dataTagOffset = 8 + statusLength;
            short dataTag = ByteUtils.readShort(bytes, dataTagOffset);
            if (dataTag == 14338) {
                List<UserNameKeyHandle> items = new ArrayList<>();
                while (true) {
                    int dataLength = 4 + ByteUtils.readShortLE(bytes, dataTagOffset + 2);
                    UserNameKeyHandle userNameKeyHandle = UserNameKeyHandle.parse(
                            ByteArrays.subArray(bytes, dataTagOffset, dataLength));

                    items.add(userNameKeyHandle);

                    dataTagOffset += dataLength;

                    if (dataTagOffset == bytes.length) {
                        break;
                    }

                    dataTag = ByteUtils.readShort(bytes, dataTagOffset);
                    if (dataTag != 14338) {
                        break;
                    }
                }

                signCmdResp.setItems(items.toArray(new UserNameKeyHandle[items.size()]));

            } else if (dataTag == 10255) {
                int payloadTLVStart = dataTagOffset + 4;
                int payloadTLVEnd = ByteUtils.readShortLE(bytes, dataTagOffset + 2);
                byte[] payloadTLVMessage = ByteArrays.subArray(bytes, payloadTLVStart, payloadTLVEnd);

                TlvMessage payload = new TlvParser().parse(payloadTLVMessage);
                signCmdResp.setPayload(payload);
                signCmdResp.setRawData(payloadTLVMessage);

                dataTagOffset += 4 + payloadTLVMessage.length;

            } else {
                OnePassLogger.e(TAG, StringDecoder.decode(""),
                        Extension.decode((Object) ""));
                OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
                throw new FidoException(StringDecoder.decode(""));
            }

            // Check the total length
            if (dataTagOffset != bytes.length) {
                OnePassLogger.e(TAG, Extension.decode((Object) ""),
                        StringDecoder.decode(""));
                OnePassLogger.d(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));
                throw new FidoException(Extension.decode((Object) ""));
            }

            OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
            return signCmdResp;

        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, StringDecoder.decode(""),
                    Extension.decode((Object) "") + e.getMessage());
            OnePassLogger.e(TAG, StringDecoder.decode(""),
                    Extension.decode((Object) ""));
            OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
            throw new FidoException(StringDecoder.decode(""));
        }
    }

    /**
     * This method converts an instance of this class to byte data.
     *
     * @return Byte data of this SignCmdResp.
     * @throws FidoException Throws exception if
     *            - the fields of this SignCmdResp are not valid
     *            - the written length does not match the computed length
     */
    public byte[] encode() throws FidoException {
        OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));

        try {
            int totalLength = computeLength();
            byte[] bytes = new byte[totalLength];
            int dataTagOffset = 10;

            // Set the CommandCode
            ByteUtils.writeShort((short) 13827, bytes, 0);

            // Set the ReportLength
            ByteUtils.writeShortAt((short) (totalLength - 4), bytes, 2);

            // Set the Status TLV
            ByteUtils.writeShort((short) 10248, bytes, 4);
            ByteUtils.writeShortAt((short) 2, bytes, 6);
            ByteUtils.writeShortLE(status, bytes, 8);

            // Check the status
            if (status != 0) {
                OnePassLogger.w(TAG, StringDecoder.decode(""),
                        Extension.decode((Object) "") + status);
                OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
                return bytes;
            }

            if (this.items != null) {
                for (int i = 0; i < this.items.length; i++) {
                    byte[] itemBytes = this.items[i].serialize();

                    ByteUtils.copyInto(itemBytes, bytes, dataTagOffset);

                    dataTagOffset += itemBytes.length;
                }

            } else {
                byte[] payloadBytes = this.payload.encodeFull();

                // Set the Payload TLV
                ByteUtils.writeShort((short) 10255, bytes, dataTagOffset);
                dataTagOffset += 2;
                ByteUtils.writeShortAt((short) payloadBytes.length, bytes, dataTagOffset);
                dataTagOffset += 2;
                ByteUtils.copyInto(payloadBytes, bytes, dataTagOffset);
                dataTagOffset += payloadBytes.length;
            }

            // Check the total length
            if (dataTagOffset != totalLength) {
                OnePassLogger.e(TAG, StringDecoder.decode(""),
                        Extension.decode((Object) ""));
                OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
                throw new FidoException(StringDecoder.decode(""));
            }

            OnePassLogger.d(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));
            return bytes;

        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, Extension.decode((Object) ""),
                    StringDecoder.decode("") + e.getMessage());
            OnePassLogger.e(TAG, Extension.decode((Object) ""),
                    StringDecoder.decode(""));
            OnePassLogger.d(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));
            throw new FidoException(Extension.decode((Object) ""));
        }
    }

    /**
     * This method returns a length computed from the items and the payload.
     *
     * @return The computed length, or 0 if the payload can't be encoded.
     */
    public short encodedLength() {
        OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));

        int totalLength = 2;

        // Sum the user name and key handle lengths of each item, each with a 2 byte length field
        if (this.items != null) {
            totalLength = 6;
            for (int i = 0; i < this.items.length; i++) {
                totalLength += 2 + this.items[i].getUserName().length
                        + 2 + this.items[i].getKeyHandle().length;
            }

        }

        // Add the Payload TLV length if exists
        if (this.payload != null) {
            try {
                // Payload tag and length take 4 bytes
                totalLength += 4 + this.payload.encodeFull().length;
            } catch (FidoException e) {
                OnePassLogger.e(TAG, StringDecoder.decode(""),
                                Extension.decode((Object) "") + e.getMessage());
                OnePassLogger.d(TAG, StringDecoder.decode(""),
                                Extension.decode((Object) ""));
                return 0;
            }

        }

        OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
        return (short) totalLength;
    }

    /**
     * Returns the payload.
     *
     * @return the payload
     */
    public TlvMessage getPayload() {
        return payload;
    }

    /**
     * Returns the status.
     *
     * @return the status
     */
    public short getStatus() {
        return status;
    }

    /**
     * Sets the payload.
     *
     * @param payload the payload to set
     */
    public void setPayload(TlvMessage payload) {
        this.payload = payload;
    }

    /**
     * Sets the status.
     *
     * @param status the status to set
     */
    public void setStatus(short status) {
        this.status = status;
    }

    void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    /**
     * Sets the items.
     *
     * @param items the items to set
     */
    public void setItems(UserNameKeyHandle[] items) {
        this.items = items;
    }

    /**
     * This method is a parsing data validation.
     *
     * @return Check exception or not.
     * @throws FidoException Throws exception if
     *            - status is null
     *            - status is 0 and both or neither of items and payload are set
     */
    boolean validate() throws FidoException {
        OnePassLogger.d(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));

        if (this.status == null) {
            OnePassLogger.e(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));
            OnePassLogger.d(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));
            throw new FidoException(Extension.decode((Object) ""));
        }

        if (this.status != 0) {
            OnePassLogger.w(TAG, StringDecoder.decode(""),
                    Extension.decode((Object) "") + this.status);

        } else if (this.items == null || this.payload == null) {
            if (this.items == null && this.payload == null) {
                OnePassLogger.e(TAG, Extension.decode((Object) ""),
                        StringDecoder.decode(""));
                OnePassLogger.d(TAG, Extension.decode((Object) ""),
                        StringDecoder.decode(""));
                throw new FidoException(Extension.decode((Object) ""));
            }

        } else {
            OnePassLogger.e(TAG, StringDecoder.decode(""),
                    Extension.decode((Object) ""));
            OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
            throw new FidoException(StringDecoder.decode(""));
        }

        OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
        return true;
    }

    /**
     * This method checks if SignCmdResp object matches with given SignCmdResp object.
     *
     * @param other A SignCmdResp object to be compared to.
     * @return True if SignCmdResp objects match, false otherwise.
     */
    public boolean matches(SignCmdResp other) {
        OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));

        if (other == null) {
            OnePassLogger.w(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
            OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
            return false;
        }

        if (ArrayUtil.isEqual(this.status, other.getStatus())) {
            if (this.items != null) {
                if (ArrayUtil.isEqual(this.items, other.getItems())) {
                    OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
                    return true;
                }

            } else {
                if (this.payload == null ? other.getPayload() == null : this.payload.matches(other.getPayload())) {
                    OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
                    return true;
                }
            }
        }

        OnePassLogger.w(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
        OnePassLogger.d(TAG, StringDecoder.decode(""), Extension.decode((Object) ""));
        return false;
    }

    /**
     * Returns the rawData.
     *
     * @return the rawData
     */
    public byte[] getRawData() {
        return rawData;
    }

    /**
     * Returns the items.
     *
     * @return the items
     */
    public UserNameKeyHandle[] getItems() {
        return items;
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, StringDecoder.decode(""))
                .append(status)
                .append(Extension.decode((Object) ""))
                .append(Arrays.toString(items))
                .append(StringDecoder.decode(""))
                .append(payload)
                .append(Extension.decode((Object) ""))
                .append(Arrays.toString(rawData))
                .append(StringDecoder.decode(""))
                .toString();
    }

    private short computeLength() throws FidoException {
        OnePassLogger.d(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));

        // Check the validation of this class
        try {
            this.validate();

        } catch (FidoException fidoException) {
            OnePassLogger.e(TAG, Extension.decode((Object) ""),
                    StringDecoder.decode("") + fidoException.getMessage());
            OnePassLogger.d(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));
            throw fidoException;
        }

        // Initialize the total length to the CmdCode, ReportLength and Status TLV size:
        //     2 bytes * 5 (CmdCode, ReportLength, Status Tag, Status Length and Status)
        int totalLength = 2 * 5;

        // If status is not 0, return immediately
        if (this.status != 0) {
            OnePassLogger.w(TAG, Extension.decode((Object) ""),
                    StringDecoder.decode("") + this.status);
            OnePassLogger.d(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));
            return (short) totalLength;
        }

        // Sum all of the UserNameKeyHandle TLV length if exists
        if (this.items != null) {
            for (int i = 0; i < this.items.length; i++) {
                totalLength += this.items[i].getLength();
            }

        } else {
            // Payload tag and length take 4 bytes
            totalLength += 4 + this.payload.totalLength();
        }

        OnePassLogger.d(TAG, Extension.decode((Object) ""), StringDecoder.decode(""));
        return (short) totalLength;
    }
}
