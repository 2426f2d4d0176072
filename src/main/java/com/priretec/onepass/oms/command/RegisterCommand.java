/*
 * Reads and writes a register command as a byte buffer: a 4-byte header (tag 0x3402, then the
 * length of everything after it), followed by entries that each hold a 2-byte tag, a 2-byte value
 * length and the value. parse walks the buffer in a fixed order: the mode entry 0x280D, an
 * optional extra 0x2804, then primary 0x2e0a, secondary 0x2806, flags 0x2807 and tertiary 0x2805,
 * and finally an optional trailer 0x2803. It fills the fields through the setters. toBytes runs
 * the reverse path: getEncodedLength calls validate and sizes the buffer, then the same entries
 * are written in the same order. Mode, primary, secondary, flags and tertiary must all be set
 * before encoding, or FidoException is thrown.
 */
package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.oms.asm.command.GetRegistrationsOut;
import com.priretec.onepass.oms.asm.command.Transaction;

import java.util.Arrays;

/**
 * Register command encoded as a sequence of tag/length/value entries.
 */
public class RegisterCommand {

    /**
     * Builds a command from a complete buffer, checking each tag and length as it advances a read
     * position. Any wrong tag, a wrong mode length, a header length that disagrees with the buffer
     * size, or leftover bytes all end in FidoException. parse does not call validate, so the flags
     * value is not checked against the allowed values here.
     */
    public static RegisterCommand parse(byte[] raw) throws FidoException {
        OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
        try {
            RegisterCommand cmd = new RegisterCommand();

            // A null buffer is rejected before any read, so the index checks below can assume an
            // array exists.
            if (raw == null) {
                OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                throw new FidoException();
            }
            // The first two bytes must be the command tag; the next two hold the body length
            // checked below.
            if (ByteUtils.readShort(raw, 0) != 0x3402) {
                OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                throw new FidoException(Transaction.decode((Object)""));
            }
            // Declared body length must cover the rest of the buffer after the 4-byte header
            if (ByteUtils.readShortLE(raw, 2) + 4 != raw.length) {
                OnePassLogger.e("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                throw new FidoException(GetRegistrationsOut.decode((Object)""));
            }
            // The first entry after the header must be the mode entry, whose tag sits at offsets 4
            // to 5.
            if (ByteUtils.readShort(raw, 4) != 0x280D) {
                OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                throw new FidoException(Transaction.decode((Object)""));
            }

            // The mode entry's length must be exactly 1, because only the single byte at offset 8
            // is taken as its value.
            int p = ByteUtils.readShort(raw, 6);
            if (p != 1) {
                OnePassLogger.e("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                throw new FidoException(GetRegistrationsOut.decode((Object)""));
            }
            cmd.setMode(raw[8]);

            // With p fixed at 1, the next entry starts at offset 9, right after the one mode byte.
            int pos = p + 8;
            short tag = ByteUtils.readShort(raw, pos);
            // Optional extra entry before the primary one
            if (tag == 0x2804) {
                // Because p is 1 here, p + 10 is 11 and p + 12 is 13, which equal pos + 2 and pos
                // + 4. The length and value are therefore read at the same offsets as the other
                // entries.
                short vLen = ByteUtils.readShort(raw, p + 10);
                p += 12;
                cmd.setExtra(ByteUtils.copyRange(raw, p, vLen));
                // Skips the 4-byte entry head plus the value, so an extra of 5 bytes moves pos
                // from 9 to 18 before the primary tag is read.
                pos += vLen + 4;
                tag = ByteUtils.readShort(raw, pos);
            }

            // The primary entry is required whether or not the extra entry was present.
            if (tag != 0x2e0a) {
                OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                throw new FidoException(Transaction.decode((Object)""));
            }
            short vLen = ByteUtils.readShort(raw, pos + 2);
            cmd.setPrimary(ByteUtils.copyRange(raw, pos + 4, vLen));
            pos += vLen + 4;

            // Secondary must follow primary directly; entries in any other order are rejected.
            if (ByteUtils.readShort(raw, pos) != 0x2806) {
                OnePassLogger.e("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                throw new FidoException(GetRegistrationsOut.decode((Object)""));
            }
            vLen = ByteUtils.readShort(raw, pos + 2);
            cmd.setSecondary(ByteUtils.copyRange(raw, pos + 4, vLen));
            pos += vLen + 4;

            if (ByteUtils.readShort(raw, pos) != 0x2807) {
                OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                throw new FidoException(Transaction.decode((Object)""));
            }
            vLen = ByteUtils.readShort(raw, pos + 2);
            // Only the first two value bytes are read as flags, but pos advances by the declared
            // length, so a longer flags value is skipped over.
            cmd.setFlags(ByteUtils.readShortAt(raw, pos + 4));
            pos += vLen + 4;

            // Tertiary is the last required entry.
            if (ByteUtils.readShort(raw, pos) != 0x2805) {
                OnePassLogger.e("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                throw new FidoException(GetRegistrationsOut.decode((Object)""));
            }
            vLen = ByteUtils.readShort(raw, pos + 2);
            cmd.setTertiary(ByteUtils.copyRange(raw, pos + 4, vLen));
            pos += vLen + 4;

            // Trailer entry is optional
            if (pos == raw.length) {
                OnePassLogger.w("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                // Sets trailer to null explicitly, so a reused setter state cannot leave an old
                // trailer behind.
                cmd.setTrailer(null);
                OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                return cmd;
            }

            if (ByteUtils.readShort(raw, pos) != 0x2803) {
                OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
                throw new FidoException(Transaction.decode((Object)""));
            }
            vLen = ByteUtils.readShort(raw, pos + 2);
            cmd.setTrailer(ByteUtils.copyRange(raw, pos + 4, vLen));
            pos += vLen + 4;

            // After the trailer, the read position must land exactly on the end of the buffer;
            // trailing bytes fail the parse.
            if (pos != raw.length) {
                OnePassLogger.e("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                throw new FidoException(GetRegistrationsOut.decode((Object)""));
            }

            OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            return cmd;

        } catch (IndexOutOfBoundsException e) {
            // When a length field points past the end, a read or copy runs out of bounds. That
            // exception is logged and rethrown as FidoException, so truncated input fails in the
            // same way as a bad tag.
            OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)"") + e.getMessage());
            OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            throw new FidoException(Transaction.decode((Object)""));
        }
    }

    /**
     * Adds 2 for each present primary, secondary and tertiary value and 4 for each present trailer
     * and extra value. Mode and flags are not counted. For example, primary 3, secondary 2 and
     * tertiary 1 with no optional entries gives 5 + 4 + 3 = 12. The sum is cast to short.
     */
    public short getPayloadSize() {
        OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
        int p = 0;
        if (primary != null) p += primary.length + 2;
        if (tertiary != null) p += tertiary.length + 2;
        if (secondary != null) p += secondary.length + 2;
        if (trailer != null) p += trailer.length + 4;
        if (extra != null) p += extra.length + 4;
        OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
        return (short) p;
    }

    public void setPrimary(byte[] primary) {
        this.primary = primary;
    }

    public byte[] getTrailer() {
        return trailer;
    }

    public void setTrailer(byte[] trailer) {
        this.trailer = trailer;
    }

    /**
     * Encodes the fields into a new buffer sized by getEncodedLength. A missing required field
     * therefore throws before anything is allocated.
     */
    public byte[] toBytes() throws FidoException {
        OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
        try {
            short len = getEncodedLength();
            byte[] buf = new byte[len];

            ByteUtils.writeShort((short) 0x3402, buf, 0);
            // The header length excludes the 4 header bytes, matching the parse check that this
            // value plus 4 equals the buffer length.
            ByteUtils.writeShortAt((short) (len - 4), buf, 2);

            ByteUtils.writeShort((short) 0x280D, buf, 4);
            // The mode entry always has length 1, and its byte goes at offset 8. Entries start at
            // offset 9, the same layout parse expects.
            ByteUtils.writeShortAt((short) 1, buf, 6);
            buf[8] = mode;
            int pos = 9;

            // The extra entry is written only when set, and it comes before primary because parse
            // looks for it there.
            if (extra != null) {
                ByteUtils.writeShort((short) 0x2804, buf, pos);
                ByteUtils.writeShortAt((short) extra.length, buf, pos + 2);
                ByteUtils.copyInto(extra, buf, pos + 4);
                pos += 4 + extra.length;
            }

            ByteUtils.writeShort((short) 0x2e0a, buf, pos);
            // Value lengths are stored as shorts, so each value must fit in a short for parse to
            // read back the same length.
            ByteUtils.writeShortAt((short) primary.length, buf, pos + 2);
            ByteUtils.copyInto(primary, buf, pos + 4);
            pos += 4 + primary.length;

            ByteUtils.writeShort((short) 0x2806, buf, pos);
            ByteUtils.writeShortAt((short) secondary.length, buf, pos + 2);
            ByteUtils.copyInto(secondary, buf, pos + 4);
            pos += 4 + secondary.length;

            ByteUtils.writeShort((short) 0x2807, buf, pos);
            // The flags entry always has a 2-byte value, so it takes 6 bytes in total, the
            // constant 6 used in getEncodedLength.
            ByteUtils.writeShortAt((short) 2, buf, pos + 2);
            ByteUtils.writeShortLE(flags, buf, pos + 4);
            pos += 6;

            ByteUtils.writeShort((short) 0x2805, buf, pos);
            ByteUtils.writeShortAt((short) tertiary.length, buf, pos + 2);
            ByteUtils.copyInto(tertiary, buf, pos + 4);
            pos += 4 + tertiary.length;

            if (trailer != null) {
                ByteUtils.writeShort((short) 0x2803, buf, pos);
                ByteUtils.writeShortAt((short) trailer.length, buf, pos + 2);
                ByteUtils.copyInto(trailer, buf, pos + 4);
                pos += 4 + trailer.length;
            }

            // Confirms that the writer and getEncodedLength agree, so the buffer is filled exactly
            // with no zero tail.
            if (pos != len) {
                OnePassLogger.e("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
                throw new FidoException(GetRegistrationsOut.decode((Object)""));
            }
            OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            return buf;

        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)"") + e.getMessage());
            OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            throw new FidoException(Transaction.decode((Object)""));
        }
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public byte[] getSecondary() {
        return secondary;
    }

    public void setTertiary(byte[] tertiary) {
        this.tertiary = tertiary;
    }

    public byte[] getExtra() {
        return extra;
    }

    public byte[] getTertiary() {
        return tertiary;
    }

    public Byte getMode() {
        return mode;
    }

    public Short getFlags() {
        return flags;
    }

    /**
     * Validates, then sums the header, the mode entry and each entry with its 4-byte head. For
     * example, no extra, primary 3, secondary 2, tertiary 1 and no trailer gives 9 + 7 + 6 + 6 + 5
     * = 33, of which the header declares 29.
     */
    short getEncodedLength() throws FidoException {
        OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
        try {
            validate();
        } catch (FidoException e) {
            OnePassLogger.e("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)"") + e.getMessage());
            OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
            throw e;
        }

        // 9 covers the 4-byte header and the 5-byte mode entry. With an extra, 13 adds that
        // entry's 4-byte head, so an extra of 5 bytes starts the sum at 18.
        int len = (extra != null ? 13 + extra.length : 9)
                + primary.length + 4
                + secondary.length + 4
                + 6
                + tertiary.length + 4;
        if (trailer != null) len += trailer.length + 4;

        OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
        // The int total is cast to short, so the full encoding must stay within short range.
        return (short) len;
    }

    public void setMode(Byte mode) {
        this.mode = mode;
    }

    public void setFlags(Short flags) {
        this.flags = flags;
    }

    public void setSecondary(byte[] secondary) {
        this.secondary = secondary;
    }

    /**
     * Throws FidoException on the first missing required field, checked in the order mode,
     * primary, secondary, flags, tertiary. It returns true only when all pass. Extra and trailer
     * may be null.
     */
    boolean validate() throws FidoException {
        OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
        if (mode == null) {
            OnePassLogger.e("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
            OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
            throw new FidoException(GetRegistrationsOut.decode((Object)""));
        }
        if (primary == null) {
            OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            throw new FidoException(Transaction.decode((Object)""));
        }
        if (secondary == null) {
            OnePassLogger.e("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
            OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
            throw new FidoException(GetRegistrationsOut.decode((Object)""));
        }
        if (flags == null) {
            OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            throw new FidoException(Transaction.decode((Object)""));
        }
        // Only these two flags values can be encoded; any other value is rejected even though
        // parse accepts it.
        if (flags != 0x3E07 && flags != 0x3E08) {
            OnePassLogger.e("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
            OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
            throw new FidoException(GetRegistrationsOut.decode((Object)""));
        }
        if (tertiary == null) {
            OnePassLogger.e("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            OnePassLogger.d("RegisterCmd", Transaction.decode((Object)""), GetRegistrationsOut.decode((Object)""));
            throw new FidoException(Transaction.decode((Object)""));
        }
        OnePassLogger.d("RegisterCmd", GetRegistrationsOut.decode((Object)""), Transaction.decode((Object)""));
        return true;
    }

    public byte[] getPrimary() {
        return primary;
    }

    @Override
    public String toString() {
        return GetRegistrationsOut.decode((Object)"")
                + mode + Transaction.decode((Object)"") + Arrays.toString(primary)
                + GetRegistrationsOut.decode((Object)"") + Arrays.toString(tertiary)
                + Transaction.decode((Object)"") + Arrays.toString(secondary)
                + GetRegistrationsOut.decode((Object)"") + Arrays.toString(trailer)
                + Transaction.decode((Object)"") + Arrays.toString(extra)
                + GetRegistrationsOut.decode((Object)"") + flags
                + Transaction.decode((Object)"");
    }

    /**
     * Mode and flags are boxed so that null marks them as unset, which validate checks. The byte
     * arrays are stored and returned as given by the setters and getters.
     */
    private Byte mode;
    private Short flags;
    private byte[] primary;
    private byte[] secondary;
    private byte[] extra;
    private byte[] tertiary;
    private byte[] trailer;

    private static final String TAG = "RegisterCmd";
}
