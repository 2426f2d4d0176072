/*
 * Encodes and decodes a pair of byte arrays, a user name and a key handle, as one tagged message.
 * The outer tag 14338 and a length sit at offsets 0 and 2, and the inner tag 10246 and the
 * user-name length sit at 4 and 6. The user-name bytes start at offset 8, followed by tag 10241,
 * the key-handle length and the key-handle bytes. parse fills an instance through the setters,
 * serialize rebuilds the layout from getLength (which runs validateFields first), and matches
 * compares two instances field by field. Malformed or truncated input ends in FidoException.
 */
package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.util.ArrayUtil;
import com.priretec.onepass.oms.asm.command.ASMResponse;

import java.util.Arrays;

public class UserNameKeyHandle {
    private static final String TAG = "UserNameKeyHandle";
    /**
     * Both arrays are held by reference, since the constructor, setters and getters pass them
     * through without copying. A change made to an array outside this object therefore shows up
     * here.
     */
    private byte[] userName;
    private byte[] keyHandle;

    public UserNameKeyHandle() {
    }

    public UserNameKeyHandle(byte[] userName, byte[] keyHandle) {
        this.userName = userName;
        this.keyHandle = keyHandle;
    }

    /**
     * Offsets after the user name shift by its length N: the second tag sits at N + 8, its length
     * at N + 10 and the key handle at N + 12.
     */
    public static UserNameKeyHandle parse(byte[] data) throws FidoException {
        OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
        try {
            UserNameKeyHandle userNameKeyHandle = new UserNameKeyHandle();
            if (data == null) {
                OnePassLogger.e(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
                OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
                throw new FidoException();
            } else if (ByteUtils.readShort(data, 0) != ((short) 14338)) {
                OnePassLogger.e(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
                OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
                throw new FidoException(ASMResponse.unscramble((Object) ""));
            } else if (ByteUtils.readShortLE(data, 2) + 4 != data.length) {
                OnePassLogger.e(TAG, DeregisterCmd.decodeString(""), ASMResponse.unscramble((Object) ""));
                OnePassLogger.d(TAG, DeregisterCmd.decodeString(""), ASMResponse.unscramble((Object) ""));
                throw new FidoException(DeregisterCmd.decodeString(""));
            } else if (ByteUtils.readShort(data, 4) != ((short) 10246)) {
                OnePassLogger.e(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
                OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
                throw new FidoException(ASMResponse.unscramble((Object) ""));
            } else {
                // The user-name length is taken from the message itself, and every later offset is
                // computed from it.
                int userNameLength = ByteUtils.readShortLE(data, 6);
                userNameKeyHandle.setUserName(ByteUtils.copyRange(data, 8, userNameLength));
                // i is the offset of the key-handle tag, and it is reused in the final size check.
                int i = userNameLength + 8;
                if (ByteUtils.readShort(data, i) != ((short) 10241)) {
                    OnePassLogger.e(TAG, DeregisterCmd.decodeString(""), ASMResponse.unscramble((Object) ""));
                    OnePassLogger.d(TAG, DeregisterCmd.decodeString(""), ASMResponse.unscramble((Object) ""));
                    throw new FidoException(DeregisterCmd.decodeString(""));
                }
                short keyHandleLength = ByteUtils.readShortLE(data, userNameLength + 10);
                userNameKeyHandle.setKeyHandle(ByteUtils.copyRange(data, userNameLength + 12, keyHandleLength));
                // The total must equal N + 8 + K + 4, which for N = 5 and K = 16 is 33. This ties
                // the two inner lengths to the real array size, which the outer length check alone
                // does not do.
                if (i + (keyHandleLength + 4) != data.length) {
                    OnePassLogger.e(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
                    OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
                    throw new FidoException(ASMResponse.unscramble((Object) ""));
                }
                return userNameKeyHandle;
            }
        } catch (IndexOutOfBoundsException e) {
            // An index error raised while reading is logged with its message and turned into
            // FidoException.
            OnePassLogger.e(TAG, DeregisterCmd.decodeString(""), new StringBuilder().insert(0, ASMResponse.unscramble((Object) "")).append(e.getMessage()).toString());
            OnePassLogger.e(TAG, DeregisterCmd.decodeString(""), ASMResponse.unscramble((Object) ""));
            OnePassLogger.d(TAG, DeregisterCmd.decodeString(""), ASMResponse.unscramble((Object) ""));
            throw new FidoException(DeregisterCmd.decodeString(""));
        }
    }

    public void setKeyHandle(byte[] keyHandle) {
        this.keyHandle = keyHandle;
    }

    /**
     * Writes the fields in the order parse reads them, with the outer length set to the total
     * minus 4. For example, N = 5 and K = 16 give a 33-byte buffer with 29 at offset 2, tag 10241
     * at offset 13, length 16 at offset 15 and the key handle from offset 17.
     */
    public byte[] serialize() throws FidoException {
        OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
        try {
            short length = getLength();
            byte[] buffer = new byte[length];
            ByteUtils.writeShort((short) 14338, buffer, 0);
            ByteUtils.writeShortAt((short) (length - 4), buffer, 2);
            ByteUtils.writeShort((short) 10246, buffer, 4);
            // Array lengths are narrowed to short to fit the two-byte length fields.
            ByteUtils.writeShortAt((short) this.userName.length, buffer, 6);
            ByteUtils.copyInto(this.userName, buffer, 8);
            int keyHandleTagOffset = this.userName.length + 8;
            ByteUtils.writeShort((short) 10241, buffer, keyHandleTagOffset);
            ByteUtils.writeShortAt((short) this.keyHandle.length, buffer, this.userName.length + 10);
            ByteUtils.copyInto(this.keyHandle, buffer, this.userName.length + 12);
            if (keyHandleTagOffset + (this.keyHandle.length + 4) != length) {
                OnePassLogger.e(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
                OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
                throw new FidoException(ASMResponse.unscramble((Object) ""));
            }
            OnePassLogger.d(TAG, DeregisterCmd.decodeString(""), ASMResponse.unscramble((Object) ""));
            return buffer;
        } catch (IndexOutOfBoundsException e) {
            // Unlike parse, this path converts the index error to FidoException without logging
            // the exception's message.
            OnePassLogger.e(TAG, DeregisterCmd.decodeString(""), ASMResponse.unscramble((Object) ""));
            OnePassLogger.d(TAG, DeregisterCmd.decodeString(""), ASMResponse.unscramble((Object) ""));
            throw new FidoException(DeregisterCmd.decodeString(""));
        }
    }

    public byte[] getUserName() {
        return this.userName;
    }

    /**
     * Computes N + 8 + K + 4: four outer header bytes, four inner tag and length bytes before the
     * user name, and four more before the key handle. validateFields runs first, so null arrays
     * fail before .length is read.
     */
    short getLength() throws FidoException {
        OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
        try {
            validateFields();
            short length = (short) ((short) (this.userName.length + 8) + (this.keyHandle.length + 4));
            OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
            return length;
        } catch (FidoException e) {
            OnePassLogger.e(TAG, ASMResponse.unscramble((Object) ""), new StringBuilder().insert(0, DeregisterCmd.decodeString("")).append(e.getMessage()).toString());
            OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
            throw e;
        }
    }

    public void setUserName(byte[] userName) {
        this.userName = userName;
    }

    /**
     * Checks userName before keyHandle, so when both are null the user-name failure is the one
     * reported. Empty arrays pass, because only null is rejected.
     */
    boolean validateFields() throws FidoException {
        OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
        if (this.userName == null) {
            OnePassLogger.e(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
            OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
            throw new FidoException(ASMResponse.unscramble((Object) ""));
        } else if (this.keyHandle == null) {
            OnePassLogger.e(TAG, DeregisterCmd.decodeString(""), ASMResponse.unscramble((Object) ""));
            OnePassLogger.d(TAG, DeregisterCmd.decodeString(""), ASMResponse.unscramble((Object) ""));
            throw new FidoException(DeregisterCmd.decodeString(""));
        } else {
            OnePassLogger.d(TAG, ASMResponse.unscramble((Object) ""), DeregisterCmd.decodeString(""));
            return true;
        }
    }

    /**
     * A null argument gives false. Otherwise the user names and then the key handles must both
     * satisfy ArrayUtil.arrayEquals, with the second comparison skipped if the first fails.
     */
    public boolean matches(UserNameKeyHandle userNameKeyHandle) {
        return userNameKeyHandle != null && ArrayUtil.arrayEquals(this.userName, userNameKeyHandle.getUserName()) && ArrayUtil.arrayEquals(this.keyHandle, userNameKeyHandle.getKeyHandle());
    }

    public byte[] getKeyHandle() {
        return this.keyHandle;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each array as a bracketed list of signed byte values, or the text
        // null when the field is unset.
        return new StringBuilder().insert(0, ASMResponse.unscramble((Object) "")).append(Arrays.toString(this.userName)).append(DeregisterCmd.decodeString("")).append(Arrays.toString(this.keyHandle)).append(ASMResponse.unscramble((Object) "")).toString();
    }
}
