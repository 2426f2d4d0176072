/*
 * Builds and reads a tag-length-value byte message that carries a signing request. parse checks a
 * fixed four-byte prefix and then a one-byte type block. It then walks blocks in a fixed order: an
 * optional header, the required data, an optional token, the required hash, an optional
 * attachment, and zero or more items, each block being a two-byte tag, a two-byte length and the
 * value. encode writes the same layout from the fields, sizing its buffer with calcLength, which
 * runs validate first so that type, data and hash must be set. The setters store the given arrays
 * as they are, so the getters, encode and matches all see the caller's own arrays.
 */
package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.bytes.ByteArrays;
import com.priretec.onepass.fido.util.ArrayUtil;
import com.priretec.onepass.oms.asm.AsmStrings;
import com.priretec.onepass.oms.bioserver.context.RequestServiceContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignCmd {
    private static final String LOG_TAG = "SignCmd";
    private byte[] attachment;
    private byte[] data;
    private byte[] hash;
    private byte[] header;
    /**
     * Each entry is the value of its own 10241-tagged block; it is null when the message ends
     * before any item block, and encode then writes no item blocks.
     */
    private byte[][] items;
    private byte[] token;
    /**
     * Boxed so that null marks an unset type, which validate rejects; parse always sets it from
     * the single type byte at offset 8.
     */
    private Byte type;

    /**
     * Either returns a fully populated SignCmd or throws FidoException. Every structural mismatch,
     * and any IndexOutOfBoundsException raised while reading past the end of cmd, ends in a
     * FidoException, so a caller never receives a partly filled object.
     */
    public static SignCmd parse(byte[] cmd) throws FidoException {
        OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
        try {
            SignCmd sign = new SignCmd();
            if (cmd == null) {
                OnePassLogger.e(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                throw new FidoException();
            } else if (ByteUtils.readShort(cmd, 0) != (short) 13315) {
                OnePassLogger.e(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                throw new FidoException(AsmStrings.decode(""));
            } else if (ByteUtils.readShortLE(cmd, 2) + 4 != cmd.length) {
                OnePassLogger.e(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
                OnePassLogger.d(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
                throw new FidoException(RequestServiceContext.decode(""));
            } else if (ByteUtils.readShort(cmd, 4) != (short) 10253) {
                OnePassLogger.e(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                throw new FidoException(AsmStrings.decode(""));
            } else {
                // The type block length must be exactly 1, so its single value byte sits at offset
                // 8 and the next block always begins at offset 9.
                int i = ByteUtils.readShort(cmd, 6);
                if (i != 1) {
                    OnePassLogger.e(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
                    OnePassLogger.d(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
                    throw new FidoException(RequestServiceContext.decode(""));
                }
                sign.setType(Byte.valueOf(cmd[8]));
                int idx = i + 8;
                short tag = ByteUtils.readShort(cmd, idx);
                // Optional header: with i fixed at 1, its length is read at 11 and its value
                // copied from 13, and a 5-byte header moves idx from 9 to 18. When there is no
                // header, the tag already read at 9 must be the data tag.
                if (tag == (short) 10244) {
                    tag = ByteUtils.readShort(cmd, 10 + i);
                    sign.setHeader(ByteUtils.copyRange(cmd, 12 + i, tag));
                    idx = idx + (tag + 4);
                    tag = ByteUtils.readShort(cmd, idx);
                }
                // The data block is required and must come next.
                if (tag != (short) 11786) {
                    OnePassLogger.e(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                    OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                    throw new FidoException(AsmStrings.decode(""));
                }
                tag = ByteUtils.readShort(cmd, idx + 2);
                sign.setData(ByteUtils.copyRange(cmd, idx + 4, tag));
                idx += tag + 4;
                tag = ByteUtils.readShort(cmd, idx);
                // The token block is optional and may only appear between data and hash.
                if (tag == (short) 10256) {
                    tag = ByteUtils.readShort(cmd, idx + 2);
                    sign.setToken(ByteUtils.copyRange(cmd, idx + 4, tag));
                    idx += tag + 4;
                    tag = ByteUtils.readShort(cmd, idx);
                }
                // The hash block is required and must follow data or token.
                if (tag != (short) 10245) {
                    OnePassLogger.e(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
                    OnePassLogger.d(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
                    throw new FidoException(RequestServiceContext.decode(""));
                }
                tag = ByteUtils.readShort(cmd, idx + 2);
                sign.setHash(ByteUtils.copyRange(cmd, idx + 4, tag));
                idx += tag + 4;
                // A message may end right after the hash; attachment and items are then set to
                // null.
                if (idx == cmd.length) {
                    OnePassLogger.i(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                    sign.setAttachment(null);
                    sign.setItems(null);
                    OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                    return sign;
                }
                tag = ByteUtils.readShort(cmd, idx);
                // The attachment is optional, and the message may also end right after it.
                if (tag == (short) 10243) {
                    tag = ByteUtils.readShort(cmd, idx + 2);
                    sign.setAttachment(ByteUtils.copyRange(cmd, idx + 4, tag));
                    idx += tag + 4;
                    if (idx == cmd.length) {
                        OnePassLogger.i(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                        sign.setItems(null);
                        OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                        return sign;
                    }
                    tag = ByteUtils.readShort(cmd, idx);
                }
                // Any bytes left after the hash or attachment must begin with an item block.
                if (tag != (short) 10241) {
                    OnePassLogger.e(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                    OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                    throw new FidoException(AsmStrings.decode(""));
                }
                List<byte[]> itemList = new ArrayList<>();
                // Reads consecutive item blocks, stopping at the end of cmd or at the first tag
                // other than 10241. Unlike the other blocks, the item length is read with
                // readShortLE and the value is copied with ByteArrays.subArray.
                do {
                    short j = ByteUtils.readShortLE(cmd, idx + 2);
                    itemList.add(ByteArrays.subArray(cmd, idx + 4, j));
                    idx += 4 + j;
                    if (idx == cmd.length) {
                        break;
                    }
                } while (ByteUtils.readShort(cmd, idx) == (short) 10241);
                sign.setItems((byte[][]) itemList.toArray(new byte[0][]));
                // Bytes left after the last item block do not start any accepted tag, so the
                // message is rejected.
                if (idx == cmd.length) {
                    OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
                    return sign;
                }
                OnePassLogger.e(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
                OnePassLogger.d(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
                throw new FidoException(RequestServiceContext.decode(""));
            }
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
            OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
            throw new FidoException(AsmStrings.decode(""));
        }
    }

    /**
     * Decodes a string whose characters were XOR-ed with alternating keys, working from the end.
     */
    public static String decode(Object encoded) {
        String s = (String) encoded;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            // The last character is XOR-ed with 0x2e and the one before it with 0x36, alternating
            // toward index 0. An odd-length string therefore ends at index 0 with 0x2e, and the
            // break below stops before reading index -1; an even-length string ends at index 0
            // with 0x36.
            chars[i] = (char) (s.charAt(i) ^ 0x2e);
            int prev = i - 1;
            if (prev < 0) {
                break;
            }
            i -= 2;
            chars[prev] = (char) (s.charAt(prev) ^ 0x36);
        }
        return new String(chars);
    }

    /**
     * Runs validate first so that the required fields are non-null before their lengths are read;
     * it logs and rethrows the validation failure.
     */
    short calcLength() throws FidoException {
        OnePassLogger.d(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
        try {
            validate();
        } catch (FidoException e) {
            OnePassLogger.e(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode("") + e.getMessage());
            OnePassLogger.d(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
            throw e;
        }
        // The constant 9 covers the four-byte prefix, the four-byte type tag and length, and the
        // one type byte. Each other present block adds its value length plus 4. Example: 32-byte
        // data and a 32-byte hash with nothing else give 9 + 36 + 36 = 81.
        int len = (this.data.length + 4) + (this.header != null ? (this.header.length + 4) + 9 : 9);
        if (this.token != null) {
            len += this.token.length + 4;
        }
        len += this.hash.length + 4;
        if (this.attachment != null) {
            len += this.attachment.length + 4;
        }
        if (this.items != null) {
            for (int i = 0; i < this.items.length; i++) {
                len += this.items[i].length + 4;
            }
        }
        OnePassLogger.d(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
        return (short) len;
    }

    /**
     * Writes the blocks in the same order and with the same tags that parse expects, into a buffer
     * sized by calcLength.
     */
    public byte[] encode() throws FidoException {
        OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
        try {
            int i;
            short length = calcLength();
            byte[] raw = new byte[length];
            ByteUtils.writeShort((short) 13315, raw, 0);
            // The length field holds the total minus the four-byte prefix, the value parse checks
            // at offset 2.
            ByteUtils.writeShortAt((short) (length - 4), raw, 2);
            ByteUtils.writeShort((short) 10253, raw, 4);
            // The type block length is always 1, matching the check in parse.
            ByteUtils.writeShortAt((short) 1, raw, 6);
            raw[8] = this.type.byteValue();
            // Without a header, idx stays 9 and data starts there; a 5-byte header moves it to 18.
            int idx = 9;
            if (this.header != null) {
                ByteUtils.writeShort((short) 10244, raw, 9);
                ByteUtils.writeShortAt((short) this.header.length, raw, 11);
                ByteUtils.copyInto(this.header, raw, 13);
                idx = 13 + this.header.length;
            }
            ByteUtils.writeShort((short) 11786, raw, idx);
            ByteUtils.writeShortAt((short) this.data.length, raw, idx + 2);
            ByteUtils.copyInto(this.data, raw, idx + 4);
            idx += this.data.length + 4;
            if (this.token != null) {
                ByteUtils.writeShort((short) 10256, raw, idx);
                ByteUtils.writeShortAt((short) this.token.length, raw, idx + 2);
                ByteUtils.copyInto(this.token, raw, idx + 4);
                idx += this.token.length + 4;
            }
            ByteUtils.writeShort((short) 10245, raw, idx);
            ByteUtils.writeShortAt((short) this.hash.length, raw, idx + 2);
            ByteUtils.copyInto(this.hash, raw, idx + 4);
            idx += this.hash.length + 4;
            if (this.attachment != null) {
                ByteUtils.writeShort((short) 10243, raw, idx);
                ByteUtils.writeShortAt((short) this.attachment.length, raw, idx + 2);
                ByteUtils.copyInto(this.attachment, raw, idx + 4);
                idx += this.attachment.length + 4;
            }
            // Each item gets its own tag and length, in array order.
            if (this.items != null) {
                i = 0;
                while (i < this.items.length) {
                    ByteUtils.writeShort((short) 10241, raw, idx);
                    ByteUtils.writeShortAt((short) this.items[i].length, raw, idx + 2);
                    ByteUtils.copyInto(this.items[i], raw, idx + 4);
                    idx += this.items[i].length + 4;
                    i++;
                }
            }
            // The final write position is checked against calcLength's total before the buffer is
            // returned.
            if (idx == length) {
                OnePassLogger.d(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
                return raw;
            }
            OnePassLogger.e(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
            OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
            throw new FidoException(AsmStrings.decode(""));
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
            throw new FidoException(RequestServiceContext.decode(""));
        }
    }

    public byte[] getAttachment() {
        return this.attachment;
    }

    public byte[] getData() {
        return this.data;
    }

    public byte[] getHash() {
        return this.hash;
    }

    public byte[] getHeader() {
        return this.header;
    }

    public byte[][] getItems() {
        return this.items;
    }

    /**
     * Sums each item's length plus 2, not the 4 per item block that calcLength counts. Items of 3
     * and 5 bytes give 12, and null items give 0.
     */
    public short getItemsLength() {
        OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
        int length = 0;
        if (this.items != null) {
            int j = 0;
            for (int i = 0; i < this.items.length; i++) {
                j += this.items[i].length + 2;
            }
            length = j;
        }
        OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
        return (short) length;
    }

    public byte[] getToken() {
        return this.token;
    }

    public Byte getType() {
        return this.type;
    }

    /**
     * Setters keep the caller's array reference as given, so later changes to that array show up
     * in encode and matches.
     */
    public void setAttachment(byte[] attachment) {
        this.attachment = attachment;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setHash(byte[] hash) {
        this.hash = hash;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }

    public void setItems(byte[][] items) {
        this.items = items;
    }

    public void setToken(byte[] token) {
        this.token = token;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    /**
     * Only type, data and hash are required, while header, token, attachment and items may be
     * null. Returns true when all three are set and otherwise throws, so it never returns false.
     */
    boolean validate() throws FidoException {
        OnePassLogger.d(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
        if (this.type == null) {
            OnePassLogger.e(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
            OnePassLogger.d(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
            throw new FidoException(RequestServiceContext.decode(""));
        } else if (this.data == null) {
            OnePassLogger.e(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
            OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
            throw new FidoException(AsmStrings.decode(""));
        } else if (this.hash != null) {
            OnePassLogger.d(LOG_TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
            return true;
        } else {
            OnePassLogger.e(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
            OnePassLogger.d(LOG_TAG, RequestServiceContext.decode(""), AsmStrings.decode(""));
            throw new FidoException(RequestServiceContext.decode(""));
        }
    }

    /**
     * Returns false for null; otherwise it compares all seven fields pairwise through
     * ArrayUtil.isEqual, including the boxed type and the nested items.
     */
    public boolean matches(SignCmd sign) {
        return sign != null && ArrayUtil.isEqual(this.header, sign.getHeader()) && ArrayUtil.isEqual(this.type, sign.getType()) && ArrayUtil.isEqual(this.data, sign.getData()) && ArrayUtil.isEqual(this.hash, sign.getHash()) && ArrayUtil.isEqual(this.token, sign.getToken()) && ArrayUtil.isEqual(this.attachment, sign.getAttachment()) && ArrayUtil.isEqual(this.items, sign.getItems());
    }

    @Override
    public String toString() {
        // Joins decoded labels with each field value, printing the arrays through Arrays.toString.
        return AsmStrings.decode("") + this.type + RequestServiceContext.decode("") + Arrays.toString(this.header) + AsmStrings.decode("") + Arrays.toString(this.data) + RequestServiceContext.decode("") + Arrays.toString(this.token) + AsmStrings.decode("") + Arrays.toString(this.hash) + RequestServiceContext.decode("") + Arrays.toString(this.attachment) + AsmStrings.decode("") + Arrays.toString(this.items) + RequestServiceContext.decode("");
    }
}
