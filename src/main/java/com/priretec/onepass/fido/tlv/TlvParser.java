/*
 * Parses a byte buffer of tag-length-value elements into a TlvMessage. parse checks the outer
 * 15874 header, then parseElement reads each element, sending leaf tags to a per-tag method and
 * the 15876 tag to parseRepeatedBlock, which calls parseElement again for its children. Each
 * element is a 2-byte tag, a 2-byte length read by readLength, then the value. Every handler
 * returns the header plus value size so its caller can advance. The seenTags table is reset by
 * initSeenTags at the start of each parse, rejects repeated tags, and lets checkRequiredTags
 * demand every tracked tag except 11792.
 */
package com.priretec.onepass.fido.tlv;

import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.error.StatusCodes;
import com.priretec.onepass.oms.asm.command.GetRegistrationsOut;
import com.priretec.onepass.oms.i.storage.KeyInfoColumns;

import java.util.Hashtable;

public class TlvParser {
    /**
     * Maps each tracked tag to whether it has been parsed during the current call to parse. Only
     * keys put by initSeenTags are looked up, since get on any other key returns null and unboxing
     * that null would throw.
     */
    private Hashtable<Short, Boolean> seenTags;

    /**
     * Accepted once and only inside a 15876 block. The value, of any length, goes to setChallenge,
     * but a zero length stores null, so an empty value and a missing tag both leave the challenge
     * null for the type check in parse.
     */
    private int parseTag11792(TlvMessage message, byte[] buf, int pos, short parentContext) throws FidoException {
        if (seenTags.get((short) 11792)) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        } else if (parentContext != 15876) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        short length = readLength(buf, pos);
        byte[] authDataBytes = ByteUtils.copyRange(buf, pos + 4, length);
        message.setChallenge(length == 0 ? null : authDataBytes);
        seenTags.put((short) 11792, true);
        // Returns the 4 header bytes plus the value length, for example 36 for a 32-byte value, so
        // the caller skips the whole element.
        return length + 4;
    }

    /**
     * Sets every tracked tag to false. parse calls this before reading any element, because
     * seenTags is null until the first call and would otherwise still hold the flags from the
     * previous buffer.
     */
    private void initSeenTags() {
        seenTags = new Hashtable<>();
        seenTags.put((short) 15876, false);
        seenTags.put((short) 11787, false);
        seenTags.put((short) 11790, false);
        seenTags.put((short) 11791, false);
        seenTags.put((short) 11786, false);
        seenTags.put((short) 11785, false);
        seenTags.put((short) 11792, false);
        seenTags.put((short) 11789, false);
        seenTags.put((short) 11782, false);
    }

    /**
     * Requires exactly 4 value bytes, which ByteUtils.readIntAt reads and setTimestamp stores. Any
     * other length is rejected before anything is read.
     */
    private int parseTag11789(TlvMessage message, byte[] buf, int pos, short parentContext) throws FidoException {
        if (seenTags.get((short) 11789)) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        } else if (parentContext != 15876) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        short length = readLength(buf, pos);
        if (length != 4) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        Integer timestamp = ByteUtils.readIntAt(buf, pos + 4);
        message.setTimestamp(timestamp);
        seenTags.put((short) 11789, true);
        return length + 4;
    }

    /**
     * Accepted once inside a 15876 block. The value bytes, of any length including zero, go to
     * setAuthData.
     */
    private int parseTag11785(TlvMessage message, byte[] buf, int pos, short parentContext) throws FidoException {
        if (seenTags.get((short) 11785)) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        } else if (parentContext != 15876) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        short length = readLength(buf, pos);
        byte[] handleBytes = ByteUtils.copyRange(buf, pos + 4, length);
        message.setAuthData(handleBytes);
        seenTags.put((short) 11785, true);
        return length + 4;
    }

    /**
     * Accepted once inside a 15876 block. The value bytes go to setPublicKey.
     */
    private int parseTag11791(TlvMessage message, byte[] buf, int pos, short parentContext) throws FidoException {
        if (seenTags.get((short) 11791)) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        } else if (parentContext != 15876) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        short length = readLength(buf, pos);
        byte[] publicKeyBytes = ByteUtils.copyRange(buf, pos + 4, length);
        message.setPublicKey(publicKeyBytes);
        seenTags.put((short) 11791, true);
        return length + 4;
    }

    /**
     * Accepted once inside a 15876 block. The value bytes go to setAppId.
     */
    private int parseTag11786(TlvMessage message, byte[] buf, int pos, short parentContext) throws FidoException {
        if (seenTags.get((short) 11786)) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        } else if (parentContext != 15876) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        short length = readLength(buf, pos);
        byte[] appIdBytes = ByteUtils.copyRange(buf, pos + 4, length);
        message.setAppId(appIdBytes);
        seenTags.put((short) 11786, true);
        return length + 4;
    }

    /**
     * The value must be exactly 9 bytes, which go to setHandle, so this element always uses 13
     * bytes.
     */
    private int parseTag11787(TlvMessage message, byte[] buf, int pos, short parentContext) throws FidoException {
        int totalLength;
        if (seenTags.get((short) 11787)) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        } else if (parentContext != 15876) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        int tagSize = readLength(buf, pos);
        if (tagSize != 9) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        byte[] aaidBytes = ByteUtils.copyRange(buf, pos + 4, tagSize);
        message.setHandle(aaidBytes);
        seenTags.put((short) 11787, true);
        totalLength = tagSize + 4;
        return totalLength;
    }

    /**
     * Unlike the other leaf tags, this one is allowed only directly under the outer 15874 level
     * and never inside a 15876 block. Its value goes to setSignature.
     */
    private int parseTag11782(TlvMessage message, byte[] buf, int pos, short parentContext) throws FidoException {
        if (seenTags.get((short) 11782)) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        } else if (parentContext != 15874) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        short length = readLength(buf, pos);
        byte[] challengeBytes = ByteUtils.copyRange(buf, pos + 4, length);
        message.setSignature(challengeBytes);
        seenTags.put((short) 11782, true);
        return length + 4;
    }

    /**
     * Parses the one allowed 15876 block, which must sit directly under the outer level. Its value
     * is a run of child elements, each parsed with 15876 as their parent context.
     */
    private int parseRepeatedBlock(TlvMessage message, byte[] buf, int pos, short parentContext) throws FidoException {
        if (seenTags.get((short) 15876)) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        } else if (parentContext != 15874) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        int length = readLength(buf, pos);
        int totalNested = 0;
        int cursor = pos + 4;
        while (true) {
            int parsed = parseElement(message, buf, cursor, (short) 15876);
            // Child sizes are summed until they reach the declared length. For a block of length
            // 22, children of 13 and 9 bytes stop at exactly 22, while children of 13 and 13 reach
            // 26 and are rejected below.
            totalNested += parsed;
            cursor += parsed;
            if (totalNested >= length) {
                break;
            }
        }
        if (totalNested != length) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        } else {
            seenTags.put((short) 15876, true);
            int consumed = length + 4;
            // keep the raw bytes of the whole block, header included
            byte[] extraBytes = ByteUtils.copyRange(buf, pos, consumed);
            message.setExtra(extraBytes);
            return consumed;
        }
    }

    /**
     * Needs a 5-byte value: a 2-byte code at pos + 4, a 1-byte type at pos + 6 and a 2-byte flags
     * field at pos + 7. readLength has already confirmed these 5 bytes lie inside the buffer, so
     * the fixed offsets stay in range.
     */
    private int parseTag11790(TlvMessage message, byte[] buf, int pos, short parentContext) throws FidoException {
        if (seenTags.get((short) 11790)) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        } else if (parentContext != 15876) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        int tagSize = readLength(buf, pos);
        if (tagSize != 5) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        short code = ByteUtils.readShortAt(buf, pos + 4);
        message.setCode(code);
        byte type = buf[pos + 6];
        message.setType(type);
        short flags = ByteUtils.readShortAt(buf, pos + 7);
        message.setFlags(flags);
        seenTags.put((short) 11790, true);
        return tagSize + 4;
    }

    /**
     * Reads the tag at pos and returns how many bytes the element takes. parentContext is the
     * enclosing tag, 15874 at the top level and 15876 inside the block, so each handler can check
     * where it may appear.
     */
    private int parseElement(TlvMessage message, byte[] buf, int pos, short parentContext) throws FidoException {
        // The 4-byte header must fit before the tag is read. A pos past buf.length - 4 means the
        // declared lengths ran beyond the data.
        if (pos < 0 || pos > buf.length - 4) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        short tag = ByteUtils.readShort(buf, pos);
        // composite tags are handled separately from the leaf tags
        if (StatusCodes.hasFlagBit12(tag)) {
            switch (tag) {
                case 15876:
                    return parseRepeatedBlock(message, buf, pos, parentContext);
                // 15889 is rejected wherever it appears.
                case 15889:
                    throw new FidoException(KeyInfoColumns.decodeString(""));
                // 15890 is stepped over by its length without storing anything or checking whether
                // it is mandatory.
                case 15890:
                    int len = readLength(buf, pos);
                    return len + 4;
                default:
                    // Other tags in this group follow the same skip-or-reject rule as unknown leaf
                    // tags.
                    short unknownLen = readLength(buf, pos);
                    return skipUnknownElement(tag, unknownLen);
            }
        }
        switch (tag) {
            case 11782:
                return parseTag11782(message, buf, pos, parentContext);
            case 11785:
                return parseTag11785(message, buf, pos, parentContext);
            case 11786:
                return parseTag11786(message, buf, pos, parentContext);
            case 11787:
                return parseTag11787(message, buf, pos, parentContext);
            case 11789:
                return parseTag11789(message, buf, pos, parentContext);
            case 11790:
                return parseTag11790(message, buf, pos, parentContext);
            case 11791:
                return parseTag11791(message, buf, pos, parentContext);
            case 11792:
                return parseTag11792(message, buf, pos, parentContext);
            default:
                // Leaf tags that are not tracked are skipped or rejected by skipUnknownElement.
                short otherLen = readLength(buf, pos);
                return skipUnknownElement(tag, otherLen);
        }
    }

    /** Decodes a string whose characters are XOR-ed alternately with 0x20 and 0x15, starting from the end. */
    public static String decodeString(Object v) {
        // Works from the last index down in pairs. For a 3-character input, index 2 is XOR-ed with
        // 32, index 1 with 21 and index 0 with 32, so the mask at each position depends on whether
        // the length is odd or even. A non-String argument fails the cast with ClassCastException.
        String value = (String) v;
        int len = value.length();
        char[] chars = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char c = value.charAt(i);
            int next = i - 1;
            chars[i] = (char) (c ^ 32);
            i = next;
            // Stops once an odd-length input has used index 0, so no negative index is read.
            if (next < 0) {
                break;
            }
            chars[next] = (char) (value.charAt(next) ^ 21);
            i = next - 1;
        }
        return new String(chars);
    }

    // reads the length of the element whose header starts at pos and checks that its value fits in the buffer
    private short readLength(byte[] buf, int pos) throws FidoException {
        if (pos < 0 || pos > buf.length - 4) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        // The length is a little-endian short at pos + 2, and the value starts at pos + 4. With a
        // 20-byte buffer and pos 4, the largest accepted length is 12. A negative short is
        // rejected as well.
        short length = ByteUtils.readShortLE(buf, pos + 2);
        if (length < 0 || length > buf.length - pos - 4) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        return length;
    }

    // unknown tags are skipped unless they are marked as mandatory
    private int skipUnknownElement(short tag, short totalLen) throws FidoException {
        // totalLen has already passed readLength, so skipping an element never moves the caller
        // past the end of the buffer.
        if (!StatusCodes.hasFlagBit13(tag)) {
            return totalLen + 4;
        }
        StringBuilder msg = new StringBuilder();
        // The message places the tag number between two fixed texts.
        throw new FidoException(msg.insert(0, GetRegistrationsOut.decodeString("")).append(tag)
                .append(KeyInfoColumns.decodeString("")).toString());
    }

    /**
     * Runs after every element is consumed and demands every tracked tag except 11792, whose
     * presence parse ties to the type value instead. The first missing tag decides which exception
     * is thrown.
     */
    private void checkRequiredTags() throws FidoException {
        if (!this.seenTags.get(Short.valueOf((short) 15876)).booleanValue()) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        if (!this.seenTags.get(Short.valueOf((short) 11787)).booleanValue()) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        if (!this.seenTags.get(Short.valueOf((short) 11790)).booleanValue()) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        if (!this.seenTags.get(Short.valueOf((short) 11791)).booleanValue()) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        if (!this.seenTags.get(Short.valueOf((short) 11786)).booleanValue()) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        if (!this.seenTags.get(Short.valueOf((short) 11785)).booleanValue()) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        if (!this.seenTags.get(Short.valueOf((short) 11789)).booleanValue()) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        if (!this.seenTags.get(Short.valueOf((short) 11782)).booleanValue()) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
    }

    public TlvMessage parse(byte[] buf) throws FidoException {
        TlvMessage message = new TlvMessage();
        // Fewer than 4 bytes cannot hold the outer header, so this is checked before the tag is
        // read.
        if (buf.length < 4) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        // The buffer must begin with the outer 15874 tag. Its length then bounds all top-level
        // elements.
        if (ByteUtils.readShort(buf, 0) != 15874) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        initSeenTags();
        short totalLen = readLength(buf, 0);
        int parsedCount = 0;
        int pos = 4;
        // Elements are consumed until their sizes reach totalLen. An overshoot, such as a last
        // element running past the declared end, is caught by the equality check below.
        do {
            int used = parseElement(message, buf, pos, (short) 15874);
            parsedCount += used;
            pos += used;
        } while (parsedCount < totalLen);
        if (parsedCount != totalLen) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        checkRequiredTags();
        // The type from tag 11790 governs the challenge: type 1 forbids one, type 2 requires a
        // non-empty one, and other types accept either.
        if (message.getType() == 1 && message.getChallenge() != null) {
            throw new FidoException(GetRegistrationsOut.decodeString(""));
        }
        if (message.getType() == 2 && message.getChallenge() == null) {
            throw new FidoException(KeyInfoColumns.decodeString(""));
        }
        return message;
    }

    /**
     * This method and unscrambleText both return their argument unchanged.
     */
    public static String unscramble(String s) {
        return s;
    }

    public static String unscrambleText(String s) {
        return s;
    }
}
