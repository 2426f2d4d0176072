/*
 * Converts a deregister response that carries a single status code to and from a tagged binary
 * layout. fromBytes checks a 10-byte frame, reads the status code into a new instance and returns
 * it. toBytes builds the same frame from the statusCode field. The frame holds a 4-byte header
 * (outer tag 0x3604 and a length) and then one nested field (tag 0x2808, length 2, two value
 * bytes). In both directions, an IndexOutOfBoundsException is turned into FidoException, so
 * callers handle only that one error type.
 */
package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.crypto.CryptoConstants;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.oms.asm.command.Extension;

public class DeregisterCmdResp {
    private static final String logTag = "DeregisterCmdResp";
    /**
     * Boxed so that null can mean "not set"; toBytes refuses to encode while it is null, and
     * toString prints it as "null".
     */
    private Short statusCode;

    public Short getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Short statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Parses a structure from bytes.
     *
     * @param data The bytes to be parsed
     * @return The parsed structure
     * @throws FidoException Throws when parsing goes wrong
     */
    public static DeregisterCmdResp fromBytes(byte[] data)
            throws FidoException {
        OnePassLogger.d(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
        try {
            DeregisterCmdResp message = new DeregisterCmdResp();

            // A null array fails at once with a FidoException that has no message, before any read
            // is tried.
            if (data == null) {
                OnePassLogger.e(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
                OnePassLogger.d(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
                throw new FidoException();
            }

            if (ByteUtils.readShort(data, 0) != 0x3604) { // start tag
                OnePassLogger.e(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
                OnePassLogger.d(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
                throw new FidoException(CryptoConstants.decode(""));
            }
            // The length field counts the bytes after the 4-byte header, so a valid 10-byte
            // response must carry 6 here (6 + 4 == 10).
            if (ByteUtils.readShortLE(data, 2) + 4 != data.length) { // length check
                OnePassLogger.e(logTag, Extension.decode((Object) ""), CryptoConstants.decode(""));
                OnePassLogger.d(logTag, Extension.decode((Object) ""), CryptoConstants.decode(""));
                throw new FidoException(Extension.decode((Object) ""));
            }

            // statusCode
            if (ByteUtils.readShort(data, 4) != 0x2808) { // start tag
                // The nested status field starts right after the header, at offset 4.
                OnePassLogger.e(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
                OnePassLogger.d(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
                throw new FidoException(CryptoConstants.decode(""));
            }
            // The status value must be exactly two bytes wide; any other declared width is
            // rejected before the value is read.
            if (ByteUtils.readShortLE(data, 6) != 0x2) { // length check
                OnePassLogger.e(logTag, Extension.decode((Object) ""), CryptoConstants.decode(""));
                OnePassLogger.d(logTag, Extension.decode((Object) ""), CryptoConstants.decode(""));
                throw new FidoException(Extension.decode((Object) ""));
            }
            // Reads the two value bytes at offsets 8 and 9, which the outer length check has
            // already placed inside the array.
            message.setStatusCode(ByteUtils.readShortAt(data, 8));

            OnePassLogger.d(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
            return message;
        } catch (IndexOutOfBoundsException e) {
            // Input that passes the header checks but is too short to read, such as a 6-byte
            // array, ends up here and is reported as a FidoException.
            OnePassLogger.e(logTag, CryptoConstants.decode(""), Extension.decode((Object) "") + e.getMessage());
            OnePassLogger.e(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
            OnePassLogger.d(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
            throw new FidoException(CryptoConstants.decode(""));
        }
    }

    /**
     * Converts the structure into bytes.
     *
     * @return The structure converted to bytes.
     * @throws FidoException Throws when conversion goes wrong
     */
    public byte[] toBytes() throws FidoException {
        OnePassLogger.d(logTag, Extension.decode((Object) ""), CryptoConstants.decode(""));
        try {
            // Checked before any allocation, so a response with no status code produces no bytes
            // at all.
            if (statusCode == null) {
                OnePassLogger.e(logTag, Extension.decode((Object) ""), CryptoConstants.decode(""));
                OnePassLogger.d(logTag, Extension.decode((Object) ""), CryptoConstants.decode(""));
                throw new FidoException(Extension.decode((Object) ""));
            }

            // The size is fixed: 4 header bytes plus 2 tag, 2 length and 2 value bytes for the
            // single nested field, 10 in total.
            byte[] data = new byte[4 + 2 + 2 + 2];
            ByteUtils.writeShort((short) 0x3604, data, 0); // start tag
            // Writes 6, the part of the frame after the header, which matches the check in
            // fromBytes.
            ByteUtils.writeShortAt((short) (2 + 2 + 2), data, 2); // message length

            ByteUtils.writeShort((short) 0x2808, data, 4); // statusCode tag
            ByteUtils.writeShortAt((short) 2, data, 6);
            // Unboxes statusCode, which the null check above guards.
            ByteUtils.writeShortLE(statusCode, data, 8);

            OnePassLogger.d(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
            return data;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(logTag, CryptoConstants.decode(""), Extension.decode((Object) "") + e.getMessage());
            OnePassLogger.e(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
            OnePassLogger.d(logTag, CryptoConstants.decode(""), Extension.decode((Object) ""));
            throw new FidoException(CryptoConstants.decode(""));
        }
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append(Extension.decode((Object) ""));
        // StringBuilder prints a null statusCode as "null", so toString works on a response that
        // has no status code yet.
        str.append(statusCode);
        str.append(CryptoConstants.decode(""));
        return str.toString();
    }
}
