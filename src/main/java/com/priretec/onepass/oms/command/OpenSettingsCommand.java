/*
 * Encodes and decodes a fixed nine-byte message that carries one settings byte. parse checks the
 * outer tag 13318 at offset 0 and a length field at offset 2 that must equal the remaining byte
 * count. It then checks an inner tag 10253 at offset 4 and an inner length of 1 at offset 6, and
 * takes the byte at offset 8 as the value. serialize writes the same layout back after getLength
 * and validateValue confirm that a value is set. Every rejection, including out-of-range indexing,
 * ends in FidoException, and the parsing, validating and serializing methods log a debug line on
 * entry and on success.
 */
package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.common.Measurement;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.oms.i.storage.KeyInfoColumns;

public class OpenSettingsCommand {
    private static final String TAG = "OpenSettingsCmd";
    /**
     * Holds the single payload byte. It stays null until parse or setValue fills it, and serialize
     * refuses to run while it is null.
     */
    private Byte value;

    /**
     * Treats the whole array as one message with no trailing bytes, because both length checks
     * compare against data.length.
     */
    public static OpenSettingsCommand parse(byte[] data) throws FidoException {
        OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""),
                KeyInfoColumns.xorDecodeString(""));
        try {
            OpenSettingsCommand openSettingsCommand = new OpenSettingsCommand();
            // A null array is rejected before any read, and this path throws FidoException with no
            // message, unlike the other failures.
            if (data == null) {
                OnePassLogger.e(TAG, Measurement.unmaskText((Object) ""),
                        KeyInfoColumns.xorDecodeString(""));
                OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""),
                        KeyInfoColumns.xorDecodeString(""));
                throw new FidoException();
            }
            // The outer tag is compared first, so a wrong tag is reported even when the lengths
            // are also wrong.
            if (ByteUtils.readShort(data, 0) != ((short) 13318)) {
                OnePassLogger.e(TAG, Measurement.unmaskText((Object) ""),
                        KeyInfoColumns.xorDecodeString(""));
                OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
                throw new FidoException(Measurement.unmaskText((Object) ""));
            } else if (ByteUtils.readShortLE(data, 2) + 4 != data.length) {
                OnePassLogger.e(TAG, KeyInfoColumns.xorDecodeString(""), Measurement.unmaskText((Object) ""));
                OnePassLogger.d(TAG, KeyInfoColumns.xorDecodeString(""), Measurement.unmaskText((Object) ""));
                throw new FidoException(KeyInfoColumns.xorDecodeString(""));
            } else if (ByteUtils.readShort(data, 4) != ((short) 10253)) {
                OnePassLogger.e(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
                OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
                throw new FidoException(Measurement.unmaskText((Object) ""));
            } else {
                short length = ByteUtils.readShort(data, 6);
                // Only a one-byte value is accepted, and any other inner length fails here before
                // the value byte is touched.
                if (length != ((short) 1)) {
                    OnePassLogger.e(TAG, KeyInfoColumns.xorDecodeString(""), Measurement.unmaskText((Object) ""));
                    OnePassLogger.d(TAG, KeyInfoColumns.xorDecodeString(""), Measurement.unmaskText((Object) ""));
                    throw new FidoException(KeyInfoColumns.xorDecodeString(""));
                }
                // The value is stored before the total-size check below, so an array that ends
                // before index 8 fails at data[8] with an index exception rather than at that
                // check. The partly filled object is discarded either way.
                openSettingsCommand.setValue(Byte.valueOf(data[8]));
                // With the inner length fixed at 1, this requires the array to be exactly 9 bytes,
                // which agrees with the outer length of 5 checked earlier.
                if (length + 8 != data.length) {
                    OnePassLogger.e(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
                    OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
                    throw new FidoException(Measurement.unmaskText((Object) ""));
                }
                OnePassLogger.d(TAG, KeyInfoColumns.xorDecodeString(""), Measurement.unmaskText((Object) ""));
                return openSettingsCommand;
            }
        } catch (IndexOutOfBoundsException e) {
            // An index error from the steps above, for example data[8] on an 8-byte array, is
            // logged together with its message and turned into FidoException, so callers see one
            // exception type.
            OnePassLogger.e(TAG, KeyInfoColumns.xorDecodeString(""), new StringBuilder().insert(0, Measurement.unmaskText((Object) "")).append(e.getMessage()).toString());
            OnePassLogger.e(TAG, KeyInfoColumns.xorDecodeString(""), Measurement.unmaskText((Object) ""));
            OnePassLogger.d(TAG, KeyInfoColumns.xorDecodeString(""), Measurement.unmaskText((Object) ""));
            throw new FidoException(KeyInfoColumns.xorDecodeString(""));
        }
    }

    public Byte getValue() {
        return this.value;
    }

    /**
     * Returns the fixed encoded size 9: four outer header bytes, four inner tag and length bytes
     * and one value byte. It calls validateValue first, so a missing value fails here, and that
     * exception is logged and rethrown unchanged.
     */
    short getLength() throws FidoException {
        OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
        try {
            validateValue();
            OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
            return (short) 9;
        } catch (FidoException e) {
            OnePassLogger.e(TAG, Measurement.unmaskText((Object) ""), new StringBuilder().insert(0, KeyInfoColumns.xorDecodeString("")).append(e.getMessage()).toString());
            OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
            throw e;
        }
    }

    public void setValue(Byte value) {
        this.value = value;
    }

    /**
     * Either returns true or throws, and it never returns false, so callers depend on the
     * exception rather than the result.
     */
    boolean validateValue() throws FidoException {
        OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
        if (this.value == null) {
            OnePassLogger.e(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
            OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
            throw new FidoException(Measurement.unmaskText((Object) ""));
        }
        OnePassLogger.d(TAG, KeyInfoColumns.xorDecodeString(""), Measurement.unmaskText((Object) ""));
        return true;
    }

    /**
     * Builds the nine-byte encoding in the order parse reads it: outer tag, outer length 9 - 4 =
     * 5, inner tag, inner length 1, then the value.
     */
    public byte[] serialize() throws FidoException {
        OnePassLogger.d(TAG, KeyInfoColumns.xorDecodeString(""), Measurement.unmaskText((Object) ""));
        try {
            short length = getLength();
            byte[] buffer = new byte[length];
            ByteUtils.writeShort((short) 13318, buffer, 0);
            ByteUtils.writeShortAt((short) (length - 4), buffer, 2);
            ByteUtils.writeShort((short) 10253, buffer, 4);
            ByteUtils.writeShortAt((short) 1, buffer, 6);
            // Unboxing cannot meet a null here, because getLength has already thrown if value was
            // null.
            buffer[8] = this.value;
            if (((short) 9) != length) {
                OnePassLogger.e(TAG, KeyInfoColumns.xorDecodeString(""), Measurement.unmaskText((Object) ""));
                OnePassLogger.d(TAG, KeyInfoColumns.xorDecodeString(""), Measurement.unmaskText((Object) ""));
                throw new FidoException(KeyInfoColumns.xorDecodeString(""));
            }
            OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
            return buffer;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, Measurement.unmaskText((Object) ""), new StringBuilder().insert(0, KeyInfoColumns.xorDecodeString("")).append(e.getMessage()).toString());
            OnePassLogger.e(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
            OnePassLogger.d(TAG, Measurement.unmaskText((Object) ""), KeyInfoColumns.xorDecodeString(""));
            throw new FidoException(Measurement.unmaskText((Object) ""));
        }
    }

    @Override
    public String toString() {
        // Joins text fragments around the value, and a null value appears as the text null through
        // StringBuilder.append.
        return new StringBuilder().insert(0, KeyInfoColumns.xorDecodeString("")).append(this.value).append(Measurement.unmaskText((Object) "")).toString();
    }
}
