/*
 * Converts a fixed ten-byte message carrying one short result code to and from a byte array. parse
 * checks a header of four shorts, then reads the code at offset 8 into a new instance. toBytes
 * writes the same header around the stored code. encodedLength and isResultCodeSet act as guards,
 * so toBytes fails with FidoException when no code has been set. Most steps log through
 * OnePassLogger, and unscramble and decode are static helpers that use no instance state.
 */
package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.tlv.TlvMessage;
import com.priretec.onepass.oms.asm.command.ASMResponse;

public class OpenSettingsResponse {
    private static final String TAG = "OpenSettingsCmdResp";

    /**
     * Null until parse or setResultCode assigns it; toBytes refuses to serialize while it is null.
     */
    private Short resultCode;

    public static OpenSettingsResponse parse(byte[] bytes) throws FidoException {
        OnePassLogger.d(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
        try {
            OpenSettingsResponse openSettingsResponse = new OpenSettingsResponse();

            // A null array is rejected before any offset is read.
            if (bytes == null) {
                OnePassLogger.e(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
                OnePassLogger.d(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
                throw new FidoException();
            }

            // The header checks run in order: a fixed short at offset 0, a length field at 2,
            // another fixed short at 4, and a value of 2 at 6. The first mismatch throws.
            if (ByteUtils.readShort(bytes, 0) != 13830) {
                OnePassLogger.e(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
                OnePassLogger.d(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
                throw new FidoException(ASMResponse.decode((Object) ""));
            } else if (ByteUtils.readShortLE(bytes, 2) + 4 != bytes.length) {
                OnePassLogger.e(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
                OnePassLogger.d(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
                throw new FidoException(TlvMessage.decode(""));
            } else if (ByteUtils.readShort(bytes, 4) != 10248) {
                OnePassLogger.e(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
                OnePassLogger.d(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
                throw new FidoException(ASMResponse.decode((Object) ""));
            } else if (ByteUtils.readShortLE(bytes, 6) != 2) {
                OnePassLogger.e(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
                OnePassLogger.d(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
                throw new FidoException(TlvMessage.decode(""));
            }
            // Reached only after all four checks pass; the code is read from offsets 8 and 9.
            openSettingsResponse.setResultCode(ByteUtils.readShortAt(bytes, 8));
            OnePassLogger.d(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
            return openSettingsResponse;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, ASMResponse.decode((Object) ""), new StringBuilder().insert(0, TlvMessage.decode("")).append(e.getMessage()).toString());
            OnePassLogger.e(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
            throw new FidoException(ASMResponse.decode((Object) ""));
        }
    }

    // Restores a string hidden by XOR-ing alternate characters with 0x18 and 0x16, from the end.
    public static String unscramble(Object o) {
        String s = (String) o;
        int length = s.length();
        char[] chars = new char[length];
        // Working down from the last index, positions length-1, length-3 and so on get 0x18, and
        // the others get 0x16, so the mask depends on the length. For length 3, indexes 2 and 0
        // use 0x18 and index 1 uses 0x16. An empty string gives an empty result.
        int i = length - 1;
        while (i >= 0) {
            char charAt = s.charAt(i);
            int prev = i - 1;
            chars[i] = (char) (charAt ^ 0x18);
            // With an odd length, index 0 is handled by the 0x18 step and prev becomes -1, which
            // ends the loop before reading out of range.
            if (prev < 0) {
                break;
            }
            i -= 2;
            chars[prev] = (char) (s.charAt(prev) ^ 0x16);
        }
        return new String(chars);
    }

    /**
     * Returns the fixed total of ten bytes (five shorts), but only after isResultCodeSet confirms
     * a code is present. Its FidoException is logged and rethrown unchanged.
     */
    private short encodedLength() throws FidoException {
        OnePassLogger.d(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
        try {
            isResultCodeSet();
            OnePassLogger.d(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
            return (short) 10;
        } catch (FidoException e) {
            OnePassLogger.e(TAG, TlvMessage.decode(""), new StringBuilder().insert(0, ASMResponse.decode((Object) "")).append(e.getMessage()).toString());
            OnePassLogger.d(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
            throw e;
        }
    }

    public Short getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(Short resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Never returns false: a missing code throws FidoException instead, so callers use this as a
     * guard rather than as a test.
     */
    boolean isResultCodeSet() throws FidoException {
        OnePassLogger.d(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
        if (this.resultCode != null) {
            OnePassLogger.d(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
            return true;
        }
        OnePassLogger.e(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
        OnePassLogger.d(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
        throw new FidoException(TlvMessage.decode(""));
    }

    public byte[] toBytes() throws FidoException {
        OnePassLogger.d(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
        try {
            short length = encodedLength();
            byte[] retVal = new byte[length];
            ByteUtils.writeShort((short) 13830, retVal, 0);
            // Stores length - 4, which is 6 for the ten-byte array; this is the same relation
            // parse checks at offset 2.
            ByteUtils.writeShortAt((short) (length - 4), retVal, 2);
            ByteUtils.writeShort((short) 10248, retVal, 4);
            ByteUtils.writeShortAt((short) 2, retVal, 6);
            // resultCode is non-null here, because encodedLength would already have thrown
            // otherwise.
            ByteUtils.writeShortLE(this.resultCode.shortValue(), retVal, 8);
            if (10 != length) {
                OnePassLogger.e(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
                OnePassLogger.d(TAG, ASMResponse.decode((Object) ""), TlvMessage.decode(""));
                throw new FidoException(ASMResponse.decode((Object) ""));
            }
            OnePassLogger.d(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
            return retVal;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, TlvMessage.decode(""), new StringBuilder().insert(0, ASMResponse.decode((Object) "")).append(e.getMessage()).toString());
            OnePassLogger.e(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
            OnePassLogger.d(TAG, TlvMessage.decode(""), ASMResponse.decode((Object) ""));
            throw new FidoException(TlvMessage.decode(""));
        }
    }

    @Override
    public String toString() {
        // Places the result code between two decoded strings; StringBuilder appends a null code as
        // the text null.
        return new StringBuilder().insert(0, ASMResponse.decode((Object) "")).append(this.resultCode).append(TlvMessage.decode("")).toString();
    }

    /**
     * Returns its argument cast to String, so a non-String argument throws ClassCastException and
     * null is returned as null.
     */
    public static String decode(Object s) {
        return (String) s;
    }
}
