/*
 * Parses a tag-length-value byte array into an AuthMessage by walking nested elements. parse
 * checks the outer 15873 header, then readElement sends each element by tag to a reader. Each
 * reader checks its parent tag, copies or decodes its value into the message, and returns the
 * element's total size including its 4-byte header. The group readers (15875, 15879, 15880) call
 * readElement recursively for their children, passing their own tag as the parent. All readers
 * share the seenTags map, which initSeenTags resets at the start of each parse and which records a
 * tag once it is stored, so repeats are rejected and checkRequiredTags can verify the full set at
 * the end.
 */
package com.priretec.onepass.fido.tlv;

import com.priretec.onepass.fido.common.PaletteEntry;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.error.StatusCodes;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.oms.asm.install.AsmSetup;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Decodes a TLV-encoded message into an {@link AuthMessage}, rejecting repeated
 * tags, tags under the wrong parent and messages that lack required tags.
 */
public class TlvDecoder {
    /**
     * Maps each tracked tag to whether it has been stored during the current parse. Every tag
     * looked up here is pre-filled with false by initSeenTags, so the Boolean unboxing in the
     * checks never meets a missing key once parse has started.
     */
    private Hashtable<Short, Boolean> seenTags;

    /**
     * Accepts element 11782 only inside group 15879 or 15880 and stores its value bytes via
     * setPayload. Returns the value length plus the 4 header bytes, so a 32-byte value consumes 36
     * bytes.
     */
    private int readKeyHandle(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        if (this.seenTags.get((short) 11782)) {
            throw new FidoException(AsmSetup.decodeString(""));
        }
        if (parentTag == 15879 || parentTag == 15880) {
            // The length sits in the two bytes after the tag and the value starts at offset + 4;
            // readElement has already run checkElementBounds on both before calling here.
            int payloadLength = ByteUtils.readShortLE(data, offset + 2);
            message.setPayload(ByteUtils.copyRange(data, offset + 4, payloadLength));
            this.seenTags.put((short) 11782, true);
            return payloadLength + 4;
        }
        throw new FidoException(PaletteEntry.unscramble((Object) ""));
    }

    /**
     * Runs after the outer loop and tests each required tag in a fixed order, so the first missing
     * one decides which exception is thrown. Besides the eight single tags, one of the groups
     * 15879 or 15880 must be present; the readers for those groups refuse each other, so both
     * cannot be set.
     */
    private void checkRequiredTags() throws FidoException {
        if (!this.seenTags.get((short) 15875)) {
            throw new FidoException(AsmSetup.decodeString(""));
        } else if (!this.seenTags.get((short) 11787)) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else if (!this.seenTags.get((short) 11790)) {
            throw new FidoException(AsmSetup.decodeString(""));
        } else if (!this.seenTags.get((short) 11786)) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else if (!this.seenTags.get((short) 11785)) {
            throw new FidoException(AsmSetup.decodeString(""));
        } else if (!this.seenTags.get((short) 11789)) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else if (!this.seenTags.get((short) 11788)) {
            throw new FidoException(AsmSetup.decodeString(""));
        } else if (!this.seenTags.get((short) 11782)) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else if (this.seenTags.get((short) 15879) || this.seenTags.get((short) 15880)) {
            // Group 15879 needs the 11781 list; group 15880 must not carry it.
            if (this.seenTags.get((short) 15879) && !this.seenTags.get((short) 11781)) {
                throw new FidoException(PaletteEntry.unscramble((Object) ""));
            } else if (!this.seenTags.get((short) 15880) || !this.seenTags.get((short) 11781)) {
            } else {
                throw new FidoException(AsmSetup.decodeString(""));
            }
        } else {
            throw new FidoException(AsmSetup.decodeString(""));
        }
    }

    /**
     * Stores the value of element 11785 via setSignature. Like the other leaf readers it is valid
     * only as a direct child of group 15875, only once, and with no fixed value length.
     */
    private int readChallenge(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        if (this.seenTags.get((short) 11785)) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else if (parentTag == 15875) {
            int payloadLength = ByteUtils.readShortLE(data, offset + 2);
            message.setSignature(ByteUtils.copyRange(data, offset + 4, payloadLength));
            this.seenTags.put((short) 11785, true);
            return payloadLength + 4;
        } else {
            throw new FidoException(AsmSetup.decodeString(""));
        }
    }

    /**
     * Reads group 15879, which may appear only at the top level and never once group 15880 has
     * been seen. Its children are parsed with 15879 as their parent, and the message is marked
     * extended only when their sizes add up to the declared length.
     */
    private int readGroupB(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        if (this.seenTags.get((short) 15880)) {
            throw new FidoException(AsmSetup.decodeString(""));
        }
        if (this.seenTags.get((short) 15879)) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else if (parentTag == 15873) {
            int offset2 = 4 + offset;
            int length = ByteUtils.readShortLE(data, offset + 2);
            int i = 0;
            // The loop parses at least one child before testing the running total, and every child
            // returns at least 4, so a declared length of 0 ends in an exception. Children are
            // summed until the total reaches or passes the declared length: a declared 20 with
            // children of 12 and 12 ends at 24 and is rejected.
            while (true) {
                int size = readElement(message, data, offset2, (short) 15879);
                i += size;
                offset2 += size;
                if (i >= length) {
                    break;
                }
            }
            if (i == length) {
                message.setExtended(true);
                // The flag is set only after the children are read. The duplicate check at the top
                // therefore catches a second sibling group, while a group nested in itself is
                // stopped by the parent check instead.
                this.seenTags.put((short) 15879, true);
                return length + 4;
            }
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else {
            throw new FidoException(AsmSetup.decodeString(""));
        }
    }

    /**
     * Element 11789 must carry exactly 8 value bytes, read as two ints at offsets +4 and +8 and
     * stored as sequence and nonce; any other length is rejected.
     */
    private int readCounter(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        if (this.seenTags.get((short) 11789)) {
            throw new FidoException(AsmSetup.decodeString(""));
        } else if (parentTag == 15875) {
            int length = ByteUtils.readShortLE(data, offset + 2);
            if (length == 8) {
                message.setSequence(Integer.valueOf(ByteUtils.readIntAt(data, offset + 4)));
                message.setNonce(Integer.valueOf(ByteUtils.readIntAt(data, offset + 8)));
                this.seenTags.put((short) 11789, true);
                return length + 4;
            }
            throw new FidoException(AsmSetup.decodeString(""));
        } else {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        }
    }

    /**
     * Element 11790 must carry exactly 7 value bytes laid out as short, byte, short, short: policy
     * id at +4..+5, flag at +6, counter at +7..+8 and timeout at +9..+10.
     */
    private int readFlags(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        if (this.seenTags.get((short) 11790)) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else if (parentTag == 15875) {
            int length = ByteUtils.readShortLE(data, offset + 2);
            if (length == 7) {
                message.setPolicyId(Short.valueOf(ByteUtils.readShortAt(data, offset + 4)));
                message.setFlag(Byte.valueOf(data[offset + 6]));
                message.setCounter(Short.valueOf(ByteUtils.readShortAt(data, offset + 7)));
                message.setTimeout(Short.valueOf(ByteUtils.readShortAt(data, offset + 9)));
                this.seenTags.put((short) 11790, true);
                return length + 4;
            }
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else {
            throw new FidoException(AsmSetup.decodeString(""));
        }
    }

    /**
     * Valid only under group 15879. Unlike the other readers, it consumes a run of adjacent 11781
     * elements in one call and returns their combined size, so the caller's running total still
     * matches. For example, values of 3 and 5 bytes return 7 + 9 = 16.
     */
    private int readCredentialList(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        if (this.seenTags.get((short) 11781)) {
            throw new FidoException(AsmSetup.decodeString(""));
        } else if (parentTag == 15879) {
            List<byte[]> credentials = new ArrayList();
            int totalSize = 0;
            int currentOffset = offset;
            int size = 0;
            // Consecutive 11781 entries are collected into one list.
            do {
                // Entries after the first were not checked by readElement, so each one is
                // bounds-checked here before its length is trusted.
                checkElementBounds(data, currentOffset);
                int credentialLength = ByteUtils.readShortLE(data, currentOffset + 2);
                byte[] credential = ByteUtils.copyRange(data, currentOffset + 4, credentialLength);
                size++;
                credentials.add(credential);
                int bytesRead = credentialLength + 4;
                currentOffset += bytesRead;
                totalSize += bytesRead;
                // Stops when fewer than two bytes remain for the next tag, so peeking at that tag
                // cannot run past the array.
                if (currentOffset + 2 > data.length) {
                    break;
                }
            } while (ByteUtils.readShort(data, currentOffset) == 11781);
            // The array size equals the number of entries read, and entries keep their input
            // order.
            byte[][] credentialArray = new byte[size][];
            credentials.toArray(credentialArray);
            message.setAttachments(credentialArray);
            this.seenTags.put((short) 11781, true);
            return totalSize;
        } else {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        }
    }

    /**
     * Stores the value of element 11786 via setChallenge; it is accepted only under 15875 and only
     * once.
     */
    private int readBlob(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        if (this.seenTags.get((short) 11786)) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else if (parentTag == 15875) {
            int payloadLength = ByteUtils.readShortLE(data, offset + 2);
            message.setChallenge(ByteUtils.copyRange(data, offset + 4, payloadLength));
            this.seenTags.put((short) 11786, true);
            return payloadLength + 4;
        } else {
            throw new FidoException(AsmSetup.decodeString(""));
        }
    }

    /**
     * Mirrors readGroupB for group 15880: it is rejected if either group was already seen and
     * parses its children with 15880 as their parent. On an exact length match it marks the
     * message as not extended.
     */
    private int readGroupC(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        if (this.seenTags.get((short) 15879)) {
            throw new FidoException(AsmSetup.decodeString(""));
        } else if (this.seenTags.get((short) 15880)) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else if (parentTag == 15873) {
            int offset2 = 4 + offset;
            int length = ByteUtils.readShortLE(data, offset + 2);
            int i = 0;
            while (true) {
                int size = readElement(message, data, offset2, (short) 15880);
                i += size;
                offset2 += size;
                if (i >= length) {
                    break;
                }
            }
            if (i == length) {
                message.setExtended(false);
                this.seenTags.put((short) 15880, true);
                return length + 4;
            }
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else {
            throw new FidoException(AsmSetup.decodeString(""));
        }
    }

    /**
     * Element 11787 must hold exactly 9 value bytes, which are copied unchanged into setAppId.
     */
    private int readTimestamp(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        if (this.seenTags.get((short) 11787)) {
            throw new FidoException(AsmSetup.decodeString(""));
        } else if (parentTag == 15875) {
            int length = ByteUtils.readShortLE(data, offset + 2);
            if (length == 9) {
                message.setAppId(ByteUtils.copyRange(data, offset + 4, length));
                this.seenTags.put((short) 11787, true);
                return length + 4;
            }
            throw new FidoException(AsmSetup.decodeString(""));
        } else {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        }
    }

    /**
     * Stores the value of element 11788 via setExtension, under the same parent and once-only
     * rules as the other 15875 leaves.
     */
    private int readSignature(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        if (this.seenTags.get((short) 11788)) {
            throw new FidoException(AsmSetup.decodeString(""));
        } else if (parentTag == 15875) {
            int payloadLength = ByteUtils.readShortLE(data, offset + 2);
            message.setExtension(ByteUtils.copyRange(data, offset + 4, payloadLength));
            this.seenTags.put((short) 11788, true);
            return payloadLength + 4;
        } else {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        }
    }

    /**
     * Parses group 15875, which holds the single-value leaves required by checkRequiredTags. It
     * must sit at the top level and appear once, and its children are summed as in the other group
     * readers.
     */
    private int readRootGroup(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        if (this.seenTags.get((short) 15875)) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else if (parentTag == 15873) {
            int offset2 = 4 + offset;
            int length = ByteUtils.readShortLE(data, offset + 2);
            int i = 0;
            while (true) {
                int size = readElement(message, data, offset2, (short) 15875);
                i += size;
                offset2 += size;
                if (i >= length) {
                    break;
                }
            }
            if (i == length) {
                this.seenTags.put((short) 15875, true);
                // Keep the whole encoded group, header included.
                message.setRawData(ByteUtils.copyRange(data, offset, length + 4));
                return length + 4;
            }
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        } else {
            throw new FidoException(AsmSetup.decodeString(""));
        }
    }

    /**
     * Checks that a 4-byte header fits at offset and that the declared value length is
     * non-negative and fits in the bytes after it. The length is a signed 16-bit read, so a field
     * with its top bit set comes out negative and is refused. With 20 bytes and offset 10, at most
     * 20 - 10 - 4 = 6 value bytes are allowed, so a length of 7 throws.
     */
    private static void checkElementBounds(byte[] data, int offset) throws FidoException {
        if (offset < 0 || offset > data.length - 4) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        }
        int length = ByteUtils.readShortLE(data, offset + 2);
        if (length < 0 || length > data.length - offset - 4) {
            throw new FidoException(AsmSetup.decodeString(""));
        }
    }

    /**
     * Bounds-checks the element at offset, then dispatches on its tag. Tags accepted by
     * StatusCodes.hasFlagBit12 go to the group readers, except that 15889 is rejected, 15890 is
     * skipped by size and others go to skipUnknown. The remaining tags go to the leaf readers or
     * skipUnknown. The return value is the number of bytes the caller must advance.
     */
    private int readElement(AuthMessage message, byte[] data, int offset, short parentTag) throws FidoException {
        checkElementBounds(data, offset);
        short tag = ByteUtils.readShort(data, offset);
        if (StatusCodes.hasFlagBit12(tag)) {
            switch (tag) {
                case 15875:
                    return readRootGroup(message, data, offset, parentTag);
                case 15879:
                    return readGroupB(message, data, offset, parentTag);
                default:
                    if (tag == 15880) {
                        return readGroupC(message, data, offset, parentTag);
                    }
                    if (tag == 15889) {
                        throw new FidoException(PaletteEntry.unscramble((Object) ""));
                    } else if (tag == 15890) {
                        return ByteUtils.readShortLE(data, offset + 2) + 4;
                    } else {
                        return skipUnknown(tag, ByteUtils.readShortLE(data, offset + 2));
                    }
            }
        }
        switch (tag) {
            case 11785:
                return readChallenge(message, data, offset, parentTag);
            case 11787:
                return readTimestamp(message, data, offset, parentTag);
            case 11789:
                return readCounter(message, data, offset, parentTag);
            case 11790:
                return readFlags(message, data, offset, parentTag);
            default:
                switch (tag) {
                    case 11786:
                        return readBlob(message, data, offset, parentTag);
                    case 11788:
                        return readSignature(message, data, offset, parentTag);
                    default:
                        switch (tag) {
                            case 11781:
                                return readCredentialList(message, data, offset, parentTag);
                            case 11782:
                                return readKeyHandle(message, data, offset, parentTag);
                            default:
                                return skipUnknown(tag, ByteUtils.readShortLE(data, offset + 2));
                        }
                }
        }
    }

    /**
     * Returns length + 4 so an unrecognised element is stepped over. If StatusCodes.hasFlagBit13
     * accepts the tag, the tag value is put into the exception message and parsing stops instead.
     */
    private int skipUnknown(short tag, short length) throws FidoException {
        if (StatusCodes.hasFlagBit13(tag)) {
            throw new FidoException(new StringBuilder().insert(0, AsmSetup.decodeString("")).append(tag).append(PaletteEntry.unscramble((Object) "")).toString());
        }
        return length + 4;
    }

    /**
     * Creates a fresh map on every parse so flags from an earlier message on the same decoder do
     * not carry into the next one; every tag listed here starts as false.
     */
    private void initSeenTags() {
        this.seenTags = new Hashtable();
        this.seenTags.put((short) 15875, false);
        this.seenTags.put((short) 11787, false);
        this.seenTags.put((short) 11790, false);
        this.seenTags.put((short) 11786, false);
        this.seenTags.put((short) 11785, false);
        this.seenTags.put((short) 11789, false);
        this.seenTags.put((short) 11788, false);
        this.seenTags.put((short) 15879, false);
        this.seenTags.put((short) 11782, false);
        this.seenTags.put((short) 11781, false);
        this.seenTags.put((short) 15880, false);
    }

    /**
     * Needs at least a 4-byte header whose tag is 15873, then reads top-level elements from offset
     * 4, with 15873 as their parent, until their sizes reach the declared length. The sum must
     * match exactly, and checkRequiredTags then confirms every mandatory element was present
     * before the message is returned.
     */
    public AuthMessage parse(byte[] data) throws FidoException {
        AuthMessage message = new AuthMessage();
        int ptr = 0;
        if (data.length < 4) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        }
        if (ByteUtils.readShort(data, 0) != 15873) {
            throw new FidoException(PaletteEntry.unscramble((Object) ""));
        }
        // The reset must come before any reader runs, because every reader unboxes its flag from
        // this map.
        initSeenTags();
        int length = ByteUtils.readShortLE(data, 2);
        // A length field with its top bit set reads as negative and is rejected before the loop.
        if (length < 0) {
            throw new FidoException(AsmSetup.decodeString(""));
        }
        int totalSize = 4;
        while (true) {
            int size = readElement(message, data, totalSize, (short) 15873);
            ptr += size;
            totalSize += size;
            // ptr counts body bytes only, while totalSize is the absolute offset into data and
            // runs 4 bytes ahead of it because of the header.
            if (ptr >= length) {
                break;
            }
        }
        if (ptr != length) {
            throw new FidoException(AsmSetup.decodeString(""));
        }
        checkRequiredTags();
        return message;
    }
}
